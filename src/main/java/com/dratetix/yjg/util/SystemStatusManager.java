package com.dratetix.yjg.util;

import android.app.Activity;

/** Tints the status bar of a screen (the {@link StatusBarHelper} under the name some screens use). */
public class SystemStatusManager extends StatusBarHelper {

    public SystemStatusManager(Activity activity) {
        super(activity);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        setTintEnabled(enabled);
    }

    public void setStatusBarTintResource(int colorRes) {
        setTintResource(colorRes);
    }
}
