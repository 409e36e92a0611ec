package com.dratetix.yjg;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.dratetix.yjg";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "develop";
  public static final int VERSION_CODE = 30;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean LEO_DEBUG = true;
  public static final String BASEAPI_SERVER_URL = "http://token-api.example/";
  public static final String REGISTER_URL = "http://register-site.example/register/index";
  public static final String SKU_SERVER_URL = "http://sku-api.example/";
}
