/*
 * Matches a tick that falls in the same calendar minute as any listed date, comparing year, month,
 * day, hour and minute and ignoring seconds and the last run. Each stored date and the tick are
 * rebuilt as fresh GregorianCalendars from those five fields before they are compared. With a
 * scheduler period shorter than a minute, every tick inside the matching minute matches.
 */
package com.or.schedule.rule;

import com.or.schedule.ScheduleRule;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

//****************************************************
//  功能描述：针对特定的日期
//****************************************************
public class SpecificDateRule implements ScheduleRule {

    private List<Calendar> dates;

    // 定义指定的提醒日期
    public SpecificDateRule(Calendar value) {
        dates = new ArrayList<Calendar>();
        dates.add(value);
    }

    public SpecificDateRule(List<Calendar> value) {
        try
        {
            if (value == null || value.size() < 1){
                throw new Exception("DateTimeList 参数不能为空，且集合至少要有一个数据");
            }
        }
        catch (Exception ex){
            // Only a null list is rejected; an empty list is kept after its trace is printed.
            if (value == null) {
                throw new IllegalArgumentException(ex.getMessage(), ex);
            }
            ex.printStackTrace();
        }
        dates = value;
    }

    public boolean matches(Calendar dateTime, Calendar lastDateTime, boolean isInterval) {
        boolean val = false;
        Calendar _dateTime;
        Calendar newDateTime;

        // An empty list never matches. Every date in the list is compared.
        for (Calendar date : dates){
            _dateTime = new GregorianCalendar();
            // 清除秒和毫秒，只比较到分钟
            _dateTime.clear();
            // clear zeroes seconds and milliseconds, so a stored 14:30:45 and a tick at 14:30:05
            // on the same day both become 14:30:00 and match, while a tick at 14:31:00 does not.
            _dateTime.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                    date.get(Calendar.DATE), date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE));

            newDateTime = new GregorianCalendar();
            newDateTime.clear();
            newDateTime.set(dateTime.get(Calendar.YEAR), dateTime.get(Calendar.MONTH), dateTime.get(Calendar.DATE),
                    dateTime.get(Calendar.HOUR_OF_DAY), dateTime.get(Calendar.MINUTE));
            // Calendar.equals also compares settings such as lenience and first day of week; both
            // sides are built the same way, so only the five fields decide.
            val = _dateTime.equals(newDateTime) && isInterval;
            if (val) {
                break;
            }
        }

        return val;
    }

    public Object getValue(){
        return  dates;
    }
}
