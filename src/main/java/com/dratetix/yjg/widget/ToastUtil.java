/*
 * Shows short messages in a custom layout near the top of the screen through one shared static
 * Toast. Each show call restarts a one-second timer whose runnable cancels the Toast and clears
 * the field, so the next call after it builds a fresh Toast. Calls within 500 ms of the previous
 * one change the text but skip show(). ToastView is a separate View that paints a translucent
 * rounded rectangle with centered white text.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.bellavio.library.util.LogManager;

public class ToastUtil {

    private static Handler handler = new Handler();
    private static Toast toast;

    private static long lastToastTime = 0; //上一次弹Toast时间

    /**
     * Treats a call as a repeat when it comes 500 ms or less after the previous one, and records
     * the time either way, so a steady stream stays suppressed: with calls at 0, 400 and 800 ms
     * only the first shows, since 800 - 400 is still under the limit.
     */
    private static boolean isRapidRepeat(){
        long currentTime = System.currentTimeMillis();
        boolean isRapidRepeat = true;
        //判断间隔时间是否小于500毫秒
        if(currentTime - lastToastTime > 500){
            isRapidRepeat = false;
            lastToastTime = currentTime;
        }else {
            isRapidRepeat = true;
            lastToastTime = currentTime;
        }
        return isRapidRepeat;
    }

    private static Runnable hideRunnable = new Runnable() {
        public void run() {
            // Clearing the field makes the next show() build a new Toast instead of reusing the
            // cancelled one.
            toast.cancel();
            toast = null;
        }
    };

    /**
     * @param context 上下文
     * @param text toast包含的文本
     * @param duration toast显示的时间
     */
    public static void show(Context context, String text, int duration) {
        switch (duration) {
            case Toast.LENGTH_LONG:
                duration = Toast.LENGTH_LONG;
                break;
            case Toast.LENGTH_SHORT:
                duration = Toast.LENGTH_SHORT;
                break;
        }
        if(context != null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A view is inflated on every call, though it is attached only when a new Toast is
            // built.
            View view = mLayoutInflater.inflate(R.layout.view_toast, null);
            view.setBackgroundResource(R.drawable.toast_theme);
            TextView tv = (TextView) view.findViewById(R.id.view_toast_rl_tv);
            tv.setText(text);
            // Removing the pending hide before reposting it below makes the one-second timer count
            // from the latest call.
            handler.removeCallbacks(hideRunnable);
            // Duration, gravity and view apply only when a new Toast is built. A new one is built
            // after hideRunnable clears the old one; a reused Toast shows the new text in its own view.
            if(toast == null){
                toast = new Toast(context);
                toast.setDuration(duration);
                toast.setGravity(Gravity.TOP, 0, (int) context.getResources().getDimension(R.dimen.view_toast_yoffset)); //这个是距离顶部的高度
                toast.setView(view);
            }else {
                ((TextView) toast.getView().findViewById(R.id.view_toast_rl_tv)).setText(text);
            }
            // The Toast is cancelled one second after the last call whatever duration was asked
            // for.
            handler.postDelayed(hideRunnable, 1000); //1秒后取消Toast
            // A call suppressed here has still updated the text and pushed back the hide.
            if(!isRapidRepeat()){
                toast.show();
            }
        }
    }

    private static class ToastView extends View {
        private Paint paint = new Paint();
        private Paint.FontMetrics fontMetrics; //用于文字垂直居中
        private int width; //控件灰色背景宽度
        private int height; //控件灰色背景高度
        private String text;
        private Context context;

        public ToastView(Context context, int width, int height, String text) {
            super(context);

            paint.setColor(0xff333333); //深灰色
            paint.setAntiAlias(true); //抗锯齿
            paint.setAlpha(0xcd);

            this.context = context;
            this.height = height;
            this.width = width;
            this.text = text;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            try{
                canvas.save(); //在系统内部保存一个当前状态, 以便之后恢复

                //左右留出边距
                int averageSpace = (int) context.getResources().getDimension(R.dimen.view_toast_margin);
                float roundRect = context.getResources().getDimension(R.dimen.view_toast_corners);
                RectF rectF = new RectF(averageSpace, 0, getWidth() - averageSpace, getHeight());
                canvas.drawRoundRect(rectF, roundRect, roundRect, paint);

                canvas.restore(); //恢复之前保存的状态

                canvas.save();

                paint.setColor(0xffffffff);
                paint.setAlpha(0xff);
                paint.setAntiAlias(true);
                paint.setTextSize(context.getResources().getDimension(R.dimen.view_toast_text_size));
                float textLength = paint.measureText(text);
                fontMetrics = paint.getFontMetrics();
                // The x start centers the measured text on the view. For y, top is negative and
                // bottom positive, so subtracting their average puts the baseline below the
                // rectangle's center: with top -30 and bottom 8 the baseline lands 11 px below
                // centerY, which centers the glyph box.
                canvas.drawText(text, getWidth() * 0.5f - textLength / 2, rectF.centerY() - (fontMetrics.top + fontMetrics.bottom) / 2 , paint);

                canvas.restore();

            }catch (Exception e){
                e.printStackTrace();
                LogManager.writeErrorLog("ToastDialog-onDraw-" + e.getMessage());
            }
        }
    }
}
