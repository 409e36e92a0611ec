// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize), which Maven Central does not serve: the platforms
// the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
