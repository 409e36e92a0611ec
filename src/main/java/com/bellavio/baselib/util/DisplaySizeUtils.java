package com.bellavio.baselib.util;

import android.content.res.Resources;

/**
 * Sizes on the screen.
 */
public class DisplaySizeUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
