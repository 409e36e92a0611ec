/*
 * Adds no behavior; everything comes from the Umeng social library's WXCallbackActivity.
 */
package com.dratetix.yjg.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
