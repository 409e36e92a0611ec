package com.dratetix.yjg.util;

import android.content.Context;

/** The status bar's height, for the views that leave room for it. */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        return CommonUtils.getStatusBarHeight(context);
    }
}
