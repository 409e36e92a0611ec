/*
 * Category ids and the app identifier used by the customer-service network code.
 */
package com.dratetix.cs.net.base;

public class Constants {
    public final static int Category_GFT = 1;//该系统的categoryID
    public final static int Category_GWT = 2;
    public final static int Category_SHENGXIAN = 3;
    public final static int Category_GW = 4;
    public final static int Category_MOHE = 5;
    public final static int Category_YIFENZI = 6;
    public final static int Category_YIJIAN = 7;
    /**
     * BasicConfig.getToken RSA-encrypts this before sending it as AppID.
     */
    public final static String APP_ID = "APP_ID_PLACEHOLDER";
}
