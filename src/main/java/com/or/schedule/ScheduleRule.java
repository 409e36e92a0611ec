/*
 * Contract for a rule that decides from the current and last run times whether a task runs on a
 * tick.
 */
package com.or.schedule;

import java.util.Calendar;

public interface ScheduleRule {
    boolean matches(Calendar dateTime,Calendar lastDateTime,boolean isInterval);
    Object getValue();
}
