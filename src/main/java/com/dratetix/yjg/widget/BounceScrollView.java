package com.dratetix.yjg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * ScrollView whose content follows a pull past either end by half the distance and springs back
 * on release.
 */
public class BounceScrollView extends ScrollView {
    private View inner;
    private float lastY = -1;
    private int offset;

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            inner = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (inner != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    float y = ev.getY();
                    if (lastY >= 0) {
                        int dy = (int) (lastY - y) / 2;
                        boolean atTop = getScrollY() == 0;
                        boolean atBottom = getScrollY() >= inner.getMeasuredHeight() - getHeight();
                        if ((atTop && dy < 0) || (atBottom && dy > 0) || offset != 0) {
                            offset -= dy;
                            inner.setTranslationY(offset);
                        }
                    }
                    lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastY = -1;
                    if (offset != 0) {
                        TranslateAnimation back = new TranslateAnimation(0, 0, offset, 0);
                        back.setDuration(200);
                        inner.setTranslationY(0);
                        inner.startAnimation(back);
                        offset = 0;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
