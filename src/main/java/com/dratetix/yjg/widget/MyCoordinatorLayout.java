package com.dratetix.yjg.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * CoordinatorLayout that reports how far its AppBarLayout has collapsed, from 0 (open) to
 * 1 (fully collapsed).
 */
public class MyCoordinatorLayout extends CoordinatorLayout {
    private OnOffsetChangedListener listener;
    private AppBarLayout appBarLayout;

    public interface OnOffsetChangedListener {
        void onOffsetChanged(MyCoordinatorLayout view, float percentage);
    }

    public MyCoordinatorLayout(Context context) {
        super(context);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnOffsetChanged(OnOffsetChangedListener listener) {
        this.listener = listener;
        attachAppBar();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachAppBar();
    }

    private void attachAppBar() {
        if (appBarLayout != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AppBarLayout) {
                appBarLayout = (AppBarLayout) child;
                appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout bar, int verticalOffset) {
                        int range = bar.getTotalScrollRange();
                        if (listener != null && range > 0) {
                            listener.onOffsetChanged(MyCoordinatorLayout.this, Math.abs(verticalOffset) / (float) range);
                        }
                    }
                });
                return;
            }
        }
    }
}
