/*
 * Clips everything the FrameLayout draws, children included, to a rounded rectangle the size of
 * the view. The radius comes from the first CornerLayout styleable attribute (default 14) or from
 * setRoundLayoutRadius. onLayout rebuilds the path for the new size, and draw applies it before
 * drawing.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dratetix.yjg.R;

/**
 * 按圆角路径裁剪绘制内容的布局。
 */
public class CornerLayout extends FrameLayout {

    private float radius = 14f;
    private Path clipPath;
    private RectF clipRect;

    public CornerLayout(Context context) {
        this(context, null);
    }

    public CornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CornerLayout);
        // Index 0 is the first styleable attribute. It is read as a plain float, not a dimension,
        // and used directly as the corner radius.
        radius = ta.getFloat(0, radius);
        ta.recycle();
        init();
    }

    private void init() {
        // Clears the will-not-draw flag so this view's own drawing pass runs.
        setWillNotDraw(false);

        clipPath = new Path();
        clipRect = new RectF();
    }

    private void updateClipPath() {
        clipPath.reset();
        clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW);
    }

    /**
     * Rebuilds the path at once from the last laid-out rectangle. Before the first layout that
     * rectangle is empty.
     */
    public void setRoundLayoutRadius(float radius) {
        this.radius = radius;
        updateClipPath();
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Covers the whole view in its own coordinates.
        clipRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        updateClipPath();
    }


    @Override
    public void draw(Canvas canvas) {
        // A radius of zero or less skips clipping, so the layout draws as a plain rectangle.
        boolean clip = radius > 0;
        if (clip) {
            canvas.clipPath(clipPath);
        }
        super.draw(canvas);
    }


    /**
     * Returns the spec size for EXACTLY and AT_MOST and the default otherwise; for example,
     * AT_MOST 300 gives 300.
     */
    private int measureDimension(int defaultSize, int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                result = size;
                break;
            default:
                result = defaultSize;
        }
        return result;
    }

}
