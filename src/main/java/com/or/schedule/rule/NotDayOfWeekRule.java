/*
 * Matches every tick whose weekday, numbered 0 for Sunday through 6 for Saturday, is not in the
 * list, whatever the time of day and the last run. The Integer constructor checks that range and
 * wraps any failure, including a null, in IllegalArgumentException. The list constructor checks
 * only that the list is not empty, and it keeps the caller's list.
 */
package com.or.schedule.rule;

import com.or.schedule.ScheduleRule;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//****************************************************
//  功能描述：不按天执行，表示排出去每周的星期几执行任务,注意初始化参数，表示为；星期日~ 星期6，为整型0~6
//****************************************************
public class NotDayOfWeekRule implements ScheduleRule {
    /**
     * Package-private, unlike the private lists of the other rules, so code in this package can
     * read or replace it.
     */
    List<Integer> days;

    // 注意初始化参数，表示为；星期日~ 星期6，为整型0~6
    public NotDayOfWeekRule(Integer value) {
        try{
            if (value < 0 || value > 6)
            {
                throw new Exception("初化参数为："+value+" ,不符合日期的格式 日期的范围:0~6(星期日~星期六)之间");
            }
        }
        catch (Exception ex){
            throw new IllegalArgumentException(ex.getMessage(), ex);
        }
        days =new ArrayList<Integer>();
        days.add(value);
    }

    public NotDayOfWeekRule(List<Integer> value) {
        try
        {
            if (value== null || value.size() < 1){
                throw new Exception("DayList 参数不能为空，且集合至少要有一个数据");
            }
        }
        catch (Exception ex){
            throw new IllegalArgumentException(ex.getMessage(), ex);
        }
        days = value;
    }

    public boolean matches(Calendar dateTime, Calendar lastDateTime, boolean isInterval) {
        boolean val  = false;
        // DAY_OF_WEEK 为 1~7（星期日为1），转换为 0~6
        int day = dateTime.get(Calendar.DAY_OF_WEEK) - 1;
        // Example: with {0, 6}, a Saturday gives DAY_OF_WEEK 7, so day 6, and does not match; a
        // Monday gives day 1 and matches.
        val = !days.contains(day);
        return val && isInterval;
    }

    public Object getValue() { return days; }
}
