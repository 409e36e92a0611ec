package com.bellavio.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The library's text view.
 */
public class YJGTextView extends TextView {

    public YJGTextView(Context context) {
        super(context);
    }

    public YJGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YJGTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
