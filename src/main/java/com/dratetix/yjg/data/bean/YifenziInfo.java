package com.dratetix.yjg.data.bean;

/**
 * The access token that the server hands out for the Yifenzi service.
 */
public class YifenziInfo implements java.io.Serializable {
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
