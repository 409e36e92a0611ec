package com.dratetix.yjg.util;

import android.content.Context;

/** The transition a screen closes with: the previous one slides back in, this one slides out. */
public class AnimationUtils {

    public static int getCloseEnterAnimRes(Context context) {
        return android.R.anim.slide_in_left;
    }

    public static int getCloseExitAnimRes(Context context) {
        return android.R.anim.slide_out_right;
    }
}
