/*
 * Draws outlined text by painting it twice per frame. The first pass draws in strokeColor with a
 * thick, fake-bold FILL_AND_STROKE pen. The second pass draws in textColor on top, with the stroke
 * removed. Between passes the shared TextPaint is reconfigured, and each color is written into
 * TextView's internal color field by reflection so that the superclass draw uses it.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dratetix.yjg.R;

import java.lang.reflect.Field;

public class StrokeTextView extends AppCompatTextView {
    int textColor;
    int strokeColor;
    TextPaint paint;
    private boolean strokeEnabled = true;

    public StrokeTextView(Context context, int strokeColor, int textColor) {
        super(context);
        paint = this.getPaint();
        this.textColor = textColor;
        this.strokeColor = strokeColor;
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = this.getPaint();
        TypedArray arrays = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // Indexes 0 and 1 follow the attribute order in R.styleable.StrokeTextView; an absent
        // attribute falls back to 0xffffff.
        this.textColor = arrays.getColor(0, 0xffffff);
        this.strokeColor = arrays.getColor(1, 0xffffff);
        arrays.recycle();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr, int strokeColor, int textColor) {
        super(context, attrs, defStyleAttr);
        paint = this.getPaint();
        this.textColor = textColor;
        this.strokeColor = strokeColor;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The paint is restored after the stroke pass, so the final super.onDraw draws plain text
        // over the outline.
        if (strokeEnabled) {
            setTextColorUseReflection(strokeColor);
            paint.setStrokeWidth(5);  //描边宽度
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setFakeBoldText(true);  //描边种类
            paint.setShadowLayer(1, 0, 0, 0);  //勾边，设置勾边宽度为1，位置在（0，0）
            super.onDraw(canvas);

            setTextColorUseReflection(textColor);
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setFakeBoldText(false);
            paint.setShadowLayer(0, 0, 0, 0);
        }
        super.onDraw(canvas);
    }

    //利用反射原理设置Textview的字体颜色
    private void setTextColorUseReflection(int color) {
        Field textColorField;
        try {
            // TextView's own draw sets the paint color from mCurTextColor, so changing only the
            // paint would be overwritten. A lookup failure just prints a stack trace, and the
            // paint color is still set.
            textColorField = TextView.class.getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);
            textColorField.set(this, color);
            textColorField.setAccessible(false);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        paint.setColor(color);
    }

}
