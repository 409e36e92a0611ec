package com.bellavio.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The app's text view (the title of YJGTitleBar, the shop's buttons): a plain TextView. */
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
