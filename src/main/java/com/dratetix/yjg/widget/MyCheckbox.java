package com.dratetix.yjg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * The app's check box (postponement choice on card rows).
 */
public class MyCheckbox extends CheckBox {
    public MyCheckbox(Context context) {
        super(context);
    }

    public MyCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCheckbox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the checked state; with animate the mark fades in (or out) instead of switching at once.
     */
    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200).start();
        }
    }
}
