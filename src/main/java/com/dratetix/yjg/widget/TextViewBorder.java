/*
 * Draws a TextView with a rounded-rectangle border whose color and stroke width are configurable.
 * Both values are read from styled attributes when the view is built (defaults 0 and 2), and the
 * setters change them and redraw. When the text is empty, onDraw draws nothing, not even the text.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dratetix.yjg.R;

/**
 * Description 带边框的TextView
 */

public class TextViewBorder extends AppCompatTextView {

    private Paint borderPaint;
    private int borderColor;
    /**
     * This default holds only until the constructor reads the attribute, which uses the same
     * fallback of 2.
     */
    private int borderWidth = 2;

    public TextViewBorder(Context context, AttributeSet attrs) {
        super(context, attrs);

        // load the styled attributes and set their properties
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextViewBorder, 0, 0);

        try {
            // A color of 0 is fully transparent ARGB, so the border stays invisible unless a color
            // is given.
            borderColor = typedArray.getInteger(0, 0);
            borderWidth = typedArray.getInteger(1, 2);
        } finally {
            // The finally block recycles the array even if one of the reads throws.
            typedArray.recycle();
        }

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is set here from the value read above.
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setAntiAlias(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        String count = getText().toString();

        if (count.length() != 0) {
            // The color is applied at draw time, which is why setBorderColor only stores it and
            // invalidates.
            borderPaint.setColor(borderColor);
            int x = getMeasuredWidth();
            int y = getMeasuredHeight();

            // Insets the rectangle 2px on each side with 5px corner radii; for a 100x40 view the
            // rectangle is (2,2)-(98,38). The stroke is centred on that edge, so widths above 4
            // are clipped at the view bounds.
            canvas.drawRoundRect(new RectF(2, 2, x - 2, y - 2), 5, 5, borderPaint);
            // Called after the border is drawn, so the text paints on top of it.
            super.onDraw(canvas);
        }
    }

    public int getBordderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
        requestLayout();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        // The paint copied the width only once in the constructor, so it must be updated here as
        // well.
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
        requestLayout();
    }
}
