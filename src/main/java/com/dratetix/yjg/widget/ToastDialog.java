/*
 * Shows a top-aligned custom toast through one shared static Toast, which is reused while it
 * lives. Each show call updates the message and reschedules a runnable that cancels and discards
 * the toast one second later. The toast is displayed unless the previous call came within 500 ms.
 * All state is static, so every caller shares the same toast, timer and throttle.
 */
package com.dratetix.yjg.widget;

import android.app.Activity;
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

public class ToastDialog
{

    private static Toast mToast;
    private static Handler mHandler = new Handler();
    /**
     * Cancels the shared toast and sets it to null, so the next show builds a fresh Toast for the
     * current activity.
     */
    private static Runnable r = new Runnable()
    {

        public void run()
        {

            mToast.cancel();
            mToast = null;
        }
    };

    // 500毫秒内屏蔽重复点击*
    private static long lastClickTime = 0;

    /**
     * Returns true when called within 500 ms of the previous call. The timestamp updates either
     * way, so with calls at 0, 400 and 800 ms only the first one shows.
     */
    private static boolean isDoubleClick()
    {

        boolean flag = false;
        long currTime = System.currentTimeMillis();
        if (currTime - lastClickTime > 500)
        {
            flag = false;
            lastClickTime = currTime;
        } else
        {
            flag = true;
            lastClickTime = currTime;
        }
        return flag;
    }

    public static void show(Activity activity , String msg , int duration)
    {

        // LENGTH_SHORT and LENGTH_LONG map to themselves, and any other value passes through
        // unchanged.
        switch (duration)
        {
            case Toast.LENGTH_SHORT:
                duration = Toast.LENGTH_SHORT;
                break;
            case Toast.LENGTH_LONG:
                duration = Toast.LENGTH_LONG;
                break;

        }

        LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.view_toast , null);
        view.setBackgroundResource(R.drawable.toast_theme);
        TextView tv = (TextView) view.findViewById(R.id.view_toast_rl_tv);
        tv.setText(msg);
        // Drops the pending cancel first, so an earlier timer cannot close this toast early.
        mHandler.removeCallbacks(r);

        // Duration, gravity and view are set only when a new Toast is built; a reused Toast shows
        // the new message in its own view.
        if (mToast == null)
        {
            mToast = new Toast(activity);
            mToast.setDuration(duration);
            mToast.setGravity(Gravity.TOP
                    , 0 , (int) activity.getResources().getDimension(R.dimen.view_toast_yoffset));
            mToast.setView(view);
        }
        else
        {
            ((TextView) mToast.getView().findViewById(R.id.view_toast_rl_tv)).setText(msg);
        }

        // The one-second cancel is scheduled even when the display below is throttled, so the
        // toast always expires one second after the latest call.
        mHandler.postDelayed(r , 1000);
        if (!isDoubleClick())
        {
            // A throttled call has still set the text above, so a toast already on screen shows
            // the newest message.
            mToast.show();
        }

    }

    /**
     * View that draws a translucent rounded box with one centred line of text, sized by the width
     * and height given at construction.
     */
    private static class ToastView extends View
    {

        private int mWidth , mHeight;
        private Context mContext;
        private Paint mPaint = new Paint();
        private Paint.FontMetrics mFM;
        private String mMsg;


        public ToastView(Context context , int width , int height , String msg)
        {

            super(context);
            mPaint.setColor(0xff333333);
            mPaint.setAntiAlias(true);
            mPaint.setAlpha(205);
            mContext = context;
            mHeight = height;
            mWidth = width;
            mMsg = msg;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec , int heightMeasureSpec)
        {

            // Ignores the parent's measure specs and always takes the size passed to the
            // constructor.
            setMeasuredDimension(mWidth , mHeight);
        }

        @Override
        protected void onDraw(Canvas canvas)
        {

            try
            {
                canvas.save();
                int margin = (int) mContext.getResources().getDimension(R.dimen.view_toast_margin);
                float corners = mContext.getResources().getDimension(R.dimen.view_toast_corners);
                // The box is inset by the margin on the left and right and fills the full height.
                RectF rect = new RectF(margin
                        , 0 , getWidth() - margin , getHeight());
                canvas.drawRoundRect(rect , corners , corners , mPaint);
                canvas.restore();
                canvas.save();
                mPaint.setColor(0xffffffff);
                mPaint.setAlpha(255);
                mPaint.setAntiAlias(true);
                mPaint.setTextSize(mContext.getResources().getDimension(R.dimen.view_toast_text_size));

                float msgWidth = mPaint.measureText(mMsg);
                mFM = mPaint.getFontMetrics();

                // Centres horizontally by subtracting half the measured text width. Vertically,
                // centerY minus the mean of top and bottom centres the glyph box: with top -30,
                // bottom 8 and centerY 50, the baseline is 61.
                canvas.drawText(mMsg , ((float) getWidth()) * 0.5f - msgWidth / 2
                        , rect.centerY() - (mFM.top + mFM.bottom) / 2 , mPaint);

                canvas.restore();
            }
            catch (Exception e)
            {
                // Drawing errors are printed and logged with a ToastDialog-onDraw- prefix instead
                // of being thrown.
                e.printStackTrace();
                LogManager.writeErrorLog("ToastDialog-onDraw-" +e.getMessage());
            }
        }
    }
}
