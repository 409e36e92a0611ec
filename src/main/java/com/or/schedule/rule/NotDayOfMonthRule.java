/*
 * Matches every tick whose day of the month is not in the list, whatever the time of day and the
 * last run. The Integer constructor checks the range 1 to 31 and wraps any failure, including a
 * null, in IllegalArgumentException. The list constructor checks only that the list is not empty,
 * and it keeps the caller's list.
 */
package com.or.schedule.rule;

import com.or.schedule.ScheduleRule;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//****************************************************
//  功能描述：按天执行，表示排出去每月的某几天执行任务，定时任务日期参数DateList（1~31日）
//****************************************************
public class NotDayOfMonthRule implements ScheduleRule {

    private List<Integer> days;

    //定义要排除的日期（这个月的第几日时不执行任务）
    public NotDayOfMonthRule(Integer value) {
        try
        {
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

    public NotDayOfMonthRule(List<Integer> value) {
        try
        {
            if (value == null || value.size() < 1){
                throw new Exception("DayList 参数不能为空，且集合至少要有一个数据");
            }
        }
        catch(Exception ex){
            throw new IllegalArgumentException(ex.getMessage(), ex);
        }
        days = value;
    }

    public boolean matches(Calendar dateTime, Calendar lastDateTime, boolean isInterval) {
        boolean val = false;
        int day = dateTime.get(Calendar.DAY_OF_MONTH);
        // Example: with {1, 15}, the 2nd matches and the 15th does not; used as an exclusion, it
        // blocks every day except the listed ones.
        val = !days.contains(day);

        return val && isInterval ;
    }

    public Object getValue() {
        return days;
    }
}
