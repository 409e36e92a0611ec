package com.dratetix.yjg.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * Scroll view of the store order page.
 */
public class NestedScrollViewStoreOrder extends NestedScrollView {
    public NestedScrollViewStoreOrder(Context context) {
        super(context);
    }

    public NestedScrollViewStoreOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollViewStoreOrder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
