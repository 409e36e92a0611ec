/*
 * Matches every tick whose minute of the hour is in the list, in any hour of any day, whatever the
 * last run. The Integer constructor checks the range 0 to 59 and turns any failure, including a
 * null, into IllegalArgumentException. The list constructor checks only that the list is not
 * empty, and it keeps the caller's list. getValue returns null, not the list.
 */
package com.or.schedule.rule;

import com.or.schedule.ScheduleRule;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//****************************************************
//  功能描述：按时执行，表示每天的具体某几分钟执行任务,定时任务分钟参数minute（0~59）
//****************************************************
public class MinuteRule implements ScheduleRule {

    private List<Integer> minutes;

    //每天具体的某几分钟执行定时任务（int:0~59）
    public MinuteRule(Integer value) {
        try
        {
            if (value < 0 ||  value > 59){
                throw new Exception("初化参数为："+ value + " ,不符合格式，应该是：0~59");
            }
        }
        catch (Exception ex){
            throw new IllegalArgumentException(ex.getMessage(), ex);
        }
        minutes = new ArrayList<Integer>();
        minutes.add(value);
    }

    public MinuteRule(List<Integer> value) {
        try
        {
            if (value == null || value.size() < 1){
                throw new Exception("timeList参数不能为空，且集合至少要有一个数据");
            }
        }
        catch (Exception ex){
            throw new IllegalArgumentException(ex.getMessage(), ex);
        }
        minutes = value;
    }

    public boolean matches(Calendar dateTime, Calendar lastDateTime, boolean isInterval) {
        boolean val = false;
        // Example: with {0, 30}, a tick at 14:30 matches on the second element and the scan stops;
        // with a 10-second scheduler period, several ticks within that minute match.
        for (int i = 0; i < minutes.size(); i++) {
            int minute = minutes.get(i);

            if ((dateTime.get(Calendar.MINUTE) == minute) && isInterval) {
                val = true;
                break;
            }
        }

        return val;
    }

    public Object getValue() { return null; }
}
