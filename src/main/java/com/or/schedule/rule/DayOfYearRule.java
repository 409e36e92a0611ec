/*
 * Matches every tick on one of the listed days of the year, counted from 1 on January 1, whatever
 * the time of day and the last run. The Integer constructor checks the range 1 to 366 and wraps
 * any failure, including the unboxing error from a null, in IllegalArgumentException. The list
 * constructor checks only that the list is not empty, and it keeps the caller's list.
 */
package com.or.schedule.rule;

import com.or.schedule.ScheduleRule;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//****************************************************
//  功能描述：按天执行，表示每年的某几天执行任务,注意初始化参数 dayOfYear(1~366)
//****************************************************
public class DayOfYearRule implements ScheduleRule {
    private List<Integer> days;

    //指定这一年的第几天要执行任务，注意初始化参数 dayOfYear(1~366)
    public DayOfYearRule(Integer value) {
        try
        {
            if (value< 1 || value > 366){
                throw new Exception(	"初化参数为："+value+" ,不符合格式 范围:1~366之间");
            }
        }
        catch (Exception ex){
            throw new IllegalArgumentException(ex.getMessage(), ex);
        }

        days =new ArrayList<Integer>();
        days.add(value);
    }

    public DayOfYearRule(List<Integer> value) {
        try{
            if (value == null || value.size() < 1) {
                throw new Exception("dayOfYear参数不能为空，且集合至少要有一个数据");
            }
        }
        catch (Exception ex){
            throw new IllegalArgumentException(ex.getMessage(), ex);
        }
        days = value;
    }

    public boolean matches(Calendar dateTime, Calendar lastDateTime, boolean isInterval) {
        boolean val = false;
        // Example: March 1 is day 60 in a common year and day 61 in a leap year, so one number can
        // fall on different dates; 366 matches only in leap years.
        int day = dateTime.get(Calendar.DAY_OF_YEAR);

        if (days.contains(day) && isInterval) val = true;
        return val;
    }

    public Object getValue() {
        return days;
    }
}
