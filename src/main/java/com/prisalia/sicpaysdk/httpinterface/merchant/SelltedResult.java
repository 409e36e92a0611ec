/*
 * Integer codes for a settlement result: -1, 0, 1 and 2.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

/**
 * 清结算结果枚举
 */
public class SelltedResult {
    public static final int SELLTED_SUCCESS=1;
    public static final int SELLTED_FAIL=2;
    public static final int PROCESSING=0;
    public static final int NONE=-1;
}
