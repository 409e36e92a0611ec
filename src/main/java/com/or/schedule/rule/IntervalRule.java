/*
 * Matches once at least the configured number of seconds has passed since the task's last run. It
 * always matches when there is no last run, so a task that uses it runs on its first tick. The
 * no-argument constructor sets 60 seconds.
 */
package com.or.schedule.rule;

import com.or.schedule.ScheduleRule;
import java.util.Calendar;

//****************************************************
//  功能描述：（间隔执行）表示程序定时轮询读取的间隔时间,默认是60秒一次
//****************************************************
public class IntervalRule implements ScheduleRule {

    private long intervalSeconds; //轮询的时钟间隔

    //间隔时间到（轮询读取的间隔时间，单位秒）
    public IntervalRule(long value) {
        // Zero and negative values are rejected, so the interval is at least one second.
        if (value < 1) {
            throw new IllegalArgumentException("时间间隔不能小于零..");
        }
        intervalSeconds = value;
    }

    //默认是60秒一次
    public IntervalRule(){intervalSeconds = 60;}

    public boolean matches(Calendar dateTime, Calendar lastDateTime, boolean isInterval) {
       boolean val = true;
        if (lastDateTime != null) {
            long difference = dateTime.getTimeInMillis() - lastDateTime.getTimeInMillis();
            // Integer division drops the fractional second: with 60 seconds, a gap of 59999 ms
            // gives 59 and fails, while 60000 ms gives 60 and matches.
            if (difference / 1000 >= intervalSeconds) { //如果时间超过了间隔时间
                // Calendar.MONTH is zero-based, so one is added before printing.
                System.out.println("最后执行时间："+ dateTime.get(Calendar.YEAR)+"-"+(dateTime.get(Calendar.MONTH)+1)+"-"+dateTime.get(Calendar.DATE)+
                        " "+ dateTime.get(Calendar.HOUR_OF_DAY)+":"+ dateTime.get(Calendar.MINUTE)+":"+ dateTime.get(Calendar.SECOND));
            } else {
                val = false;
            }
        }
        return val;
    }

    public Object getValue() {
        return intervalSeconds;
    }
}
