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
     * Exact match only. Calendar.equals needs the same millisecond and the same calendar settings,
     * such as time zone, as the tick instant.
     */
    public boolean matches(Calendar dateTime, Calendar lastDateTime, boolean isInterval) {
        boolean val = false;
        for (int i = 0; i < times.size(); i++) {
           // A stored time with seconds or milliseconds different from the tick does not match.
           boolean timeMatched = times.get(i).equals(dateTime);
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
