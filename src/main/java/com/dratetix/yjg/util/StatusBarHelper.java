package com.dratetix.yjg.util;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Tints a screen's status bar: a colour, light or dark icons, and whether the content fits
 * below the bar. The setters collect the settings; {@link #apply()} puts them on the window.
 */
public class StatusBarHelper {

    private final Activity activity;
    private int colorRes;
    private boolean darkFont;
    private boolean fitsSystemWindows = true;
    private boolean tintEnabled;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public StatusBarHelper setColor(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public StatusBarHelper setDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public StatusBarHelper setFitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    /** Same as {@link #setFitsSystemWindows(boolean)}. */
    public StatusBarHelper setFlag(boolean fits) {
        return setFitsSystemWindows(fits);
    }

    public void setTintEnabled(boolean enabled) {
        this.tintEnabled = enabled;
    }

    /** Tints the bar with a colour resource at once. */
    public void setTintResource(int colorRes) {
        this.colorRes = colorRes;
        if (tintEnabled) {
            apply();
        }
    }

    public void apply() {
        Window window = activity.getWindow();
        if (colorRes != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }

    /** Same as {@link #apply()}. */
    public void init() {
        apply();
    }
}
