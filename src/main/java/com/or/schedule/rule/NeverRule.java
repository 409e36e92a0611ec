/*
 * Never matches: a task that uses it as its rule never runs, and used as an exclusion it excludes
 * nothing.
 */
package com.or.schedule.rule;

import com.or.schedule.ScheduleRule;
import java.util.Calendar;

//****************************************************
//  功能描述：从不执行，表示任务到此结束的，不再执行
//****************************************************
public class NeverRule implements ScheduleRule
{
    public boolean matches(Calendar dateTime, Calendar lastDateTime, boolean isInterval)
    {
        return false;
    }

    public Object getValue()	{
        return null;
    }
}
