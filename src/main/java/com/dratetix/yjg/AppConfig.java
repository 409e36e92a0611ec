/*
 * Compile-time constants for the build's package, type, channel, version, feature and debug
 * switches, and the base URLs of the web and API services.
 */
package com.dratetix.yjg;

/**
 * 配置文件
 */
public final class AppConfig {

    /**
     * These are static final primitives and strings, so callers inline their values at compile
     * time. A change takes effect only once dependent code is recompiled.
     */
    public static final String PACKAGE_NAME = "com.dratetix.yjg";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "bellavio";
    public static final int VERSION_CODE = 76;
    public static final String VERSION_NAME = "3.2.2";
    public static final boolean FEATURE_FLAG = false;
    public static final boolean DEBUG = false;
    public static final String TOKEN_URL = "http://token.mall.example/";
    public static final String WAP_URL = "http://wap.pay.example/";
    public static final String SCAN_CODE_URL = "http://scancode.pay.example/register/index";
    public static final String KEFU_ID = "YOUR_KEFU_ID";
    public static final String API_URL = "https://api.pay.example/";
    public static final String YJG_PAY_URL = "http://h5.pay.example/#/";

}
