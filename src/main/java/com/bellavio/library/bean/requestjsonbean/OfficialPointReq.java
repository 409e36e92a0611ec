/*
 * Holds a channel UID and a user identifier that may be a user code or a mobile number. Nothing
 * here tells the two kinds apart or checks their format.
 */
package com.bellavio.library.bean.requestjsonbean;

public class OfficialPointReq {
    private String channelUID;//	通道ID
    private String userCodeOrMobile;//	积分用户账号（可以是手机号）

    public String getUserCodeOrMobile() {
        return userCodeOrMobile;
    }

    public void setUserCodeOrMobile(String userCodeOrMobile) {
        this.userCodeOrMobile = userCodeOrMobile;
    }

    public String getChannelUID() {
        return channelUID;
    }

    public void setChannelUID(String channelUID) {
        this.channelUID = channelUID;
    }
}
