/*
 * Draws an animated check mark. Each onDraw advances a frame counter and draws a growing circular
 * arc. From frame 100 on, it also draws the two strokes of a tick, which lengthen by one pixel per
 * frame. The view schedules its own redraw every 5 ms, so the animation keeps advancing while the
 * view is drawn.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dratetix.yjg.R;

public class DrawHookView extends View {

    Canvas  canvas;

    /**
     * Counts onDraw calls; the arc reaches a full turn at 100, and the tick starts from then on.
     */
    private int frameCount = 0;    // 帧数

    private int progressX = 0;    // \ 的横坐标进度

    private int progressY = 0;    // \ 的纵坐标进度

    private int tailX = 0;     // / 的横坐标进度

    private int tailY = 0;     // / 的纵坐标进度

    public DrawHookView(Context context) {
        super(context);
    }

    public DrawHookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawHookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        frameCount++;
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.cyan));    // 设置画笔颜色
        paint.setStrokeWidth((float) 5.0);    // 线宽
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        int circlePointX = getWidth() / 2;    // 圆心横坐标
        // The vertical centre also comes from the width, so the drawing assumes a square area as
        // wide as the view.
        int circlePointY = getWidth() / 2;    // 圆心纵坐标
        int startX = circlePointX - getWidth() / 5;
        int startY = circlePointY;
        int radius = getWidth() / 2 - 5;      // 半径


        RectF rect = new RectF(circlePointX - radius - 1,        // 左边
                circlePointY - radius - 1,    // 上边
                circlePointX + radius + 1,    // 右边
                circlePointY + radius + 1);   // 下边

//		起始角度 235，扫过角度为负值即逆时针画弧
        canvas.drawArc(rect, 235, -360 * frameCount / 100, false, paint);    // 开始画圆



        if (frameCount >= 100) {
            // Worked example for width 200: radius 95, radius / 3 = 31, start point (60, 100). The
            // first stroke grows down-right one pixel per frame until it reaches (91, 131).
            if (progressX < radius / 3) {
                progressX++;
                progressY++;
            }
            // 横 纵 横 纵
            canvas.drawLine(startX,    // 起始x
                    startY,
                    startX + progressX, // 结束x
                    startY + progressY,
                    paint);
            // On reaching the limit, the tail is seeded at the stroke's end and progressX is
            // pushed past the limit, so the first stroke stops growing.
            if (progressX == radius / 3) {
                tailX = progressX;
                tailY = progressY;

                progressX++;
                progressY++;
            }

            // The second stroke rises one pixel per frame while moving right, until tailX passes
            // radius; with width 200 it ends at (156, 66).
            if (progressX >= radius / 3 && tailX <= radius) {
                tailX++;
                tailY--;
            }
            canvas.drawLine(startX + progressX - 1,    // 起始x
                    startY + progressY,
                    startX + tailX,    // 结束x
                    startY + tailY,
                    paint);
        }
        // Schedules the next frame. Progress is counted per frame, so the animation speed follows
        // how often frames are actually drawn.
        postInvalidateDelayed(5);    // 5 毫秒后重绘
    }


}
