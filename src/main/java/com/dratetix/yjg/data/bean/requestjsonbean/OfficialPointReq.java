/*
 * Holds a user identifier string and a channel UID behind getters and setters.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

public class OfficialPointReq {

     /**
      * This is one string field, and nothing here tells a user code apart from a mobile number.
      */
     private String userCodeOrMobile;
     private String channelUID;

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
