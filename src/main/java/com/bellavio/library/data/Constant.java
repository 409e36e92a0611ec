/*
 * Holds three string keys naming the ICCS app, the API and a token.
 */
package com.bellavio.library.data;

/**
 * Constant for Application
 */
public class Constant {

    public static  final String APP_ICCS = "ICCS";
    public static  final String APP_API = "API";
    public static  final String APP_TOKEN = "TOKEN";

}
