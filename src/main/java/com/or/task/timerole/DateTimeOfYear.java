/*
 * Matches when the check time falls in the same calendar minute as any listed date-time. It
 * compares year, month, day, hour and minute, and ignores seconds and milliseconds. The
 * single-value constructor wraps its Calendar in a new list.
 */
package com.or.task.timerole;

import com.or.task.monitor.ITimeRule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 指定日期/时间规则
 * 
 */
public class DateTimeOfYear implements ITimeRule {

	private List<Calendar> mDateTimeOfYear;

	/**
	 * 
	 * @param dayTimeOfYear
	 *            年日期
	 */
	public DateTimeOfYear(Calendar dayTimeOfYear) {
		mDateTimeOfYear = new ArrayList<Calendar>();
		mDateTimeOfYear.add(dayTimeOfYear);
	}

	/**
	 * 
	 * @param DateTimeList
	 *            年日期集合
	 */
	public DateTimeOfYear(List<Calendar> DateTimeList) {

		try {
			if (DateTimeList == null || DateTimeList.size() < 1) {
				throw new Exception("DateTimeList 参数不能为空，且集合至少要有一个数据");
			}
		} catch (Exception e) {
			// Only a null list is rethrown, as IllegalArgumentException.
			if (DateTimeList == null) {
				throw new IllegalArgumentException(e.getMessage(), e);
			}
			e.printStackTrace();
		}

		// The list is kept by reference, so later changes to it change the rule. An empty list is
		// only printed, not rejected.
		mDateTimeOfYear = DateTimeList;
	}

	@Override
	public boolean isActionTime(Calendar executeTime, Calendar lastExecuteTime,
			boolean isExcute) {
		// 比较到年、月、日、时、分
		boolean re = false;

		for (int i = 0; i < mDateTimeOfYear.size(); i++) {
			// Both values are rebuilt in cleared calendars, so only fields down to the minute are
			// compared. For example, a listed 10:30:00 matches a tick at 10:30:45 but not one at
			// 10:31:02. With a check interval under 60 seconds, several ticks in that minute each
			// return true.
			Calendar c = new GregorianCalendar();
			c.clear();
			c.set(mDateTimeOfYear.get(i).get(Calendar.YEAR),
					mDateTimeOfYear.get(i).get(Calendar.MONTH),
					mDateTimeOfYear.get(i).get(Calendar.DAY_OF_MONTH),
					mDateTimeOfYear.get(i).get(Calendar.HOUR_OF_DAY),
					mDateTimeOfYear.get(i).get(Calendar.MINUTE));

			Calendar executeMinute = new GregorianCalendar();
			executeMinute.clear();
			executeMinute.set(executeTime.get(Calendar.YEAR), executeTime.get(Calendar.MONTH),
					executeTime.get(Calendar.DAY_OF_MONTH),
					executeTime.get(Calendar.HOUR_OF_DAY),
					executeTime.get(Calendar.MINUTE));
			boolean sameMinute = c.equals(executeMinute);
			if (sameMinute && isExcute == true) {
				re = true;
				break;
			}
		}
		return re;
	}

	@Override
	public Object getTimeRuleParameter() {
		// Returns the stored list itself.
		return mDateTimeOfYear;
	}
}
