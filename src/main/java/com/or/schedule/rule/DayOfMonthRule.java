/*
 * Matches every tick that falls on one of the listed days of the month, whatever the time of day
 * and the last run. The Integer constructor checks the range 1 to 31. The list constructor checks
 * only that the list is not empty, and it keeps the caller's list rather than a copy.
 */
package com.or.schedule.rule;

import com.or.schedule.ScheduleRule;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//****************************************************
//  功能描述：按天执行，表示每月的某几天执行任务，定时任务日期参数DateList（1~31日）
//****************************************************
public class DayOfMonthRule implements ScheduleRule {

    private List<Integer> days;

    //定义要按月生效的日期（这个月的第几日时执行任务）
    public DayOfMonthRule(Integer value) {
        try
        {
            // A null value fails here while unboxing, and the catch below turns that
            // NullPointerException into an IllegalArgumentException too.
            if (value < 1 || value > 31) {
                throw new Exception("初化参数为："+ value + " ,不符合日期的格式 日期的范围:1~31之间");
            }
        }
        catch(Exception ex){
            throw new IllegalArgumentException(ex.getMessage(), ex);
        }
        days =new ArrayList<Integer>();
        days.add(value);
    }

    public DayOfMonthRule(List<Integer> value) {
        try
        {
            if (value == null || value.size() < 1){
                throw new Exception("DateList 参数不能为空，且集合至少要有一个数据");
            }
        }
        catch(Exception ex){
            throw new IllegalArgumentException(ex.getMessage(), ex);
        }
        days = value;
    }

    public boolean matches(Calendar dateTime, Calendar lastDateTime, boolean isInterval) {
        boolean val = false;
        // Example: on the 31st a rule for {30, 31} matches on every tick that day; in a 30-day
        // month the value 31 never matches.
        int day = dateTime.get(Calendar.DAY_OF_MONTH);

        if (days.contains(day) && isInterval) val = true;
        return val;
    }

    public Object getValue() {
        return days;
    }
}
