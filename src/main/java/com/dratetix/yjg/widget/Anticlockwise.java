/*
 * Turns a Chronometer into a countdown. remainingTime holds seconds, and the tick listener, which
 * runs on each Chronometer tick while the timer is started, decrements it and redraws the text as
 * mm:ss or hh:mm:ss. When a tick finds the value at zero, the timer stops and
 * OnTimeCompleteListener fires. startCountdown sets the time and starts; reset restarts from the
 * last total; pauseCountdown and resume stop and start without touching the remaining time.
 */
package com.dratetix.yjg.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

import java.text.SimpleDateFormat;

@SuppressLint({"ViewConstructor", "SimpleDateFormat"})
public class Anticlockwise extends Chronometer {

    Chronometer.OnChronometerTickListener tickListener = new OnChronometerTickListener() {

        @Override
        public void onChronometerTick(Chronometer chronometer) {
            if (remainingTime <= 0) {
                // A negative value is first clamped to 0 without notifying, and the next tick then
                // stops and notifies. Example: startCountdown(2) shows 00:01 and then 00:00 on two
                // ticks, and completes on the third.
                if (remainingTime == 0) {
                    stop();
                    if (completeListener != null) {
                        completeListener.onTimeComplete();
                    }
                }
                remainingTime = 0;
                updateText();
            } else {
                remainingTime--;
                updateText();
            }

        }
    };

    private long totalTime;

    private long remainingTime;

    private SimpleDateFormat timeFormat;

    private OnTimeCompleteListener completeListener;


    public Anticlockwise(Context context, AttributeSet attrs) {
        super(context, attrs);
        timeFormat = new SimpleDateFormat("mm:ss");
        setOnChronometerTickListener(tickListener);
    }

    public Anticlockwise(Context context) {
        super(context);
        setOnChronometerTickListener(tickListener);
    }

    /**
     * @param time 设定的倒计时时间，传-1则重新计时
     */
    public void startCountdown(long time) {
        // Passing -1 reuses totalTime, so reset repeats the last duration; any other value becomes
        // the new total.
        if (time == -1) {
            remainingTime = totalTime;
        } else {
            remainingTime = time;
            totalTime = time;
        }
        start();
    }

    public void reset() {
        startCountdown(-1);
    }

    public void resume() {
        start();
    }

    public void pauseCountdown() {
        stop();
    }

    public void setTimeFormat(String Format) {
        timeFormat = new SimpleDateFormat(Format);
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener mCompleteListener) {
        this.completeListener = mCompleteListener;
    }

    // Sets and shows the time without starting the countdown.
    public void setTime(long time) {
        remainingTime = time;
        totalTime = time;
        updateText();
    }

    private void updateText() {
        setText(formatTime(remainingTime));
    }

    private String formatTime(long second) {
        String h;
        String m;
        String s;
        // Example: 3725 seconds gives 01:02:05, while 65 seconds gives 01:05, because a zero hour
        // field is dropped.
        long hours = second / 3600;
        if (hours > 9) {
            h = hours + "";
        } else {
            h = "0" + (second / 3600);
        }
        long minutes = (second % 3600) / 60;
        if (minutes > 9) {
            m = (second % 3600) / 60 + "";
        } else {
            m = "0" + (second % 3600) / 60;
        }
        long sec = (second % 3600) % 60;
        if (sec > 9) {
            s = ((second % 3600) % 60) + "";
        } else {
            s = "0" + ((second % 3600) % 60);
        }
        if ("00".equals(h)) {
            return m + ":" + s;
        } else {
            return h + ":" + m + ":" + s;
        }
    }

    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }
}
