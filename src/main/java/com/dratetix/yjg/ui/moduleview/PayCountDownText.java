/*
 * A text view that counts down the seconds left to pay and closes the order when time runs out.
 * startCountDown starts a Timer that fires every 1000 ms from now. Each tick is posted to the main
 * thread, and only that thread reads and updates the remaining count and the view. The countdown
 * stops on reaching zero, when the activity is finishing, or when cancelCountDown is called.
 */
package com.dratetix.yjg.ui.moduleview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.DialogHelper;
import com.bellavio.library.interface_list.CallbackDataNew;
import com.bellavio.library.util.SkuUtils;

import java.util.Timer;
import java.util.TimerTask;

public class PayCountDownText extends AppCompatTextView {

    Timer timer;

    public PayCountDownText(Context context) {
        super(context);
    }

    public PayCountDownText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayCountDownText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void cancelCountDown(){
        if (timer != null) {
            timer.cancel();
        }
    }

    public void startCountDown(final Activity activity, final double countDownSeconds, final CallbackDataNew callback){

        timer = new Timer();
        timer.schedule(new TimerTask() {

            // The cast drops fractional seconds, so 90.7 becomes 90.
            long remaining = (long)countDownSeconds;
            @Override
            public void run() {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    public void run() {
                        // A finishing activity ends the timer without a dialog or callback.
                        if(activity.isFinishing()){
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            return;
                        }

                        setText(SkuUtils.getHours(remaining));
                        // Starting from 3, the ticks show 3, 2, 1 and then 0. The fourth tick,
                        // about three seconds in, fires the callback with
                        // "PayCountDownText_Finish", shows the closing dialog and cancels the
                        // timer.
                        if(remaining<=0){
                            if (callback != null) {
                                callback.callbackData_new("PayCountDownText_Finish");
                            }
                            DialogHelper.showDialogWithCallback(activity, "订单关闭，请重新购买", 2, true);
                            timer.cancel();
                            timer = null;
                        }else{
                            // Below one minute the text turns red and bold, and the pulse
                            // animation replays on every tick.
                            if(remaining<60){
                                setTextColor(getContext().getResources().getColor(R.color.tv_red_ee4e));
                                TextPaint tp = getPaint();
                                tp.setFakeBoldText(true);
                                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.pay_down_animation);
                                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                                startAnimation(animation);
                            }
                            remaining-=1;
                        }
                    }
                });
            }
        }, 0, 1000);
    }

}
