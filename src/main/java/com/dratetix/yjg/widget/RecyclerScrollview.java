/*
 * A ScrollView subclass whose three constructors each read the scaled touch slop from the
 * context's ViewConfiguration. The value is kept in a field next to an enabled flag and a last Y
 * position.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecyclerScrollview extends ScrollView {

    private boolean enabled = true;
    private int lastY, touchSlop;

    public RecyclerScrollview(Context context) {
        super(context);
        // The touch slop is the distance in pixels a touch may move before the platform treats it
        // as a scroll, scaled to the screen density.
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public RecyclerScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public RecyclerScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

}
