/*
 * Holds fixed six-digit result-code strings: one success code and two numbered error codes.
 */
package com.prisalia.sicpaysdk.httpinterface;

/**
 * 各种返回码
 */
public class ResponseCodes {
    //请求返回码
    /**请求成功*/
    public static final String SUCCESS_CODE = "000000";
    public static final String ERROR_CODE_100026 = "100026";
    public static final String ERROR_CODE_100011 = "100011";
}
