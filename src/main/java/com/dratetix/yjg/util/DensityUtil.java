package com.dratetix.yjg.util;

import android.content.Context;

import com.dratetix.yjg.picker.util.DisplayUtils;

/** dp to pixels (see {@link DisplayUtils}), under the names the screens call. */
public class DensityUtil extends DisplayUtils {

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
