/*
 * Holds an app id string and seven integer category codes, 1 through 7, which match the numbers
 * noted beside the category keys in PreferenceConst.
 */
package com.bellavio.iccs.data;

/**
 * Constant for Iccs
 */
public class Constant {

    public static final String APP_ID = "YOUR_APP_ID";
    public static final int Category_GFT = 1;
    public static final int Category_GWT = 2;
    public static final int Category_SHENGXIAN = 3;
    public static final int Category_GW = 4;
    public static final int Category_MOHE = 5;
    public static final int Category_YIFENZI = 6;
    public static final int Category_YIJIAN = 7;

}
