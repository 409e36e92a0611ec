/*
 * Matches every tick inside one of the listed weeks of the year. Weeks here are fixed seven-day
 * blocks counted from January 1, not Calendar's locale-dependent WEEK_OF_YEAR. The Integer
 * constructor checks the range 1 to 53 and wraps any failure, including a null, in
 * IllegalArgumentException. The list constructor checks only that the list is not empty, and it
 * keeps the caller's list.
 */
package com.or.schedule.rule;

import com.or.schedule.ScheduleRule;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//****************************************************
//  功能描述：按天执行，表示每年的某几周执行任务，定时任务参数weekOfYear（1~53）
//****************************************************

public class WeekOfYearRule implements ScheduleRule {

    private List<Integer> weeks;

    //每年的某一周执行任务（定时任务参数weekOfYear（1~53））
    public WeekOfYearRule(Integer value) {
        try
        {
            if (value < 1 || value > 53) {
                throw new Exception("初化参数为："+ value + "不符合格式，不能少于1或大于53");
            }
        }
        catch (Exception ex){
            throw new IllegalArgumentException(ex.getMessage(), ex);
        }
        weeks = new ArrayList<Integer>();
        weeks.add(value);
    }

    public WeekOfYearRule(List<Integer> value) {
        try
        {
            if (value== null || value.size() < 1) {
                throw new Exception("weekList 参数不能为空，且集合至少要有一个数据");
            }
        }
        catch (Exception ex){
            throw new IllegalArgumentException(ex.getMessage(), ex);
        }
        weeks = value;
    }

    public boolean matches(Calendar dateTime, Calendar lastDateTime, boolean isInterval) {
        boolean val = false;
        // Example: days 1 to 7 give week 1, day 8 gives 7 / 7 + 1 = 2, and day 365 gives 364 / 7 +
        // 1 = 53, so week 53 holds only day 365, plus day 366 in a leap year.
        int week = (dateTime.get(Calendar.DAY_OF_YEAR) - 1) / 7 + 1;  // DAY_OF_YEAR 从1开始

        if (weeks.contains(week) && isInterval) val = true;
        return val;
    }

    public Object getValue() {
        return weeks;
    }
}
