/*
 * Reports whether a context's class differs from the last one recorded, then records it and clears
 * the record one second later via a Handler on the calling thread.
 */
package com.dratetix.yjg.util;

import android.content.Context;
import android.os.Handler;

public class PageSwitchGuard {
    public static String lastActivityName = "";
    public static boolean isNewActivity(Context mContext) {
        if (lastActivityName.equals(mContext.getClass().getName())) {
            return false;
        }
        lastActivityName = mContext.getClass().getName();

        new Handler().postDelayed(() -> lastActivityName = "", 1000);

        return true;
    }
}
