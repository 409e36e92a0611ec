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
}
