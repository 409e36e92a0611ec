/*
 * Matches a tick in the same year, day of year, hour and minute as any listed time, ignoring
 * seconds and the last run. Fields are read from each calendar as it stands. The list constructor
 * prints a trace for a null or empty list but does not throw. A null list is replaced by an empty
 * one, and with no times the rule never matches.
 */
package com.or.schedule.rule;

import com.or.schedule.ScheduleRule;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//****************************************************
//  功能描述：针对日期
//****************************************************
public class SpecificTimeRule implements ScheduleRule {
    List<Calendar> times;

    // 定义指定的提醒时间
    public SpecificTimeRule(Calendar value) {
        times = new ArrayList<Calendar>();
        times.add(value);
    }

    public SpecificTimeRule(List<Calendar> value) {
        try
        {
            if (value == null || value.size() < 1){
                throw new Exception("timeList参数不能为空或小于1..");
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        times = value != null ? value : new ArrayList<Calendar>();
    }

    /**
     * Matches to the minute: seconds and milliseconds of the stored time and the tick are ignored.
     */
    public boolean matches(Calendar dateTime, Calendar lastDateTime, boolean isInterval) {
        boolean val = false;
        for (int i = 0; i < times.size(); i++) {
           Calendar time = times.get(i);
           // YEAR together with DAY_OF_YEAR identifies the date: a time at 09:15 on day 100
           // matches a tick at 09:15:40 on day 100 of the same year, but not on day 100 of another
           // year.
           boolean timeMatched = time.get(Calendar.YEAR) == dateTime.get(Calendar.YEAR)
                   && time.get(Calendar.DAY_OF_YEAR) == dateTime.get(Calendar.DAY_OF_YEAR)
                   && time.get(Calendar.HOUR_OF_DAY) == dateTime.get(Calendar.HOUR_OF_DAY)
                   && time.get(Calendar.MINUTE) == dateTime.get(Calendar.MINUTE);
            if ( timeMatched && isInterval) {
                val = true;
                break;
            }
        }
        return val;
    }

    public Object getValue() {
        return times;
    }
}
