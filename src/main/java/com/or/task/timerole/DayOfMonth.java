/*
 * Matches on any tick whose day of month is in the list; for example, [1, 15] matches all day on
 * the 1st and the 15th. The single-value constructor checks the range 1 to 31, while the list form
 * checks only that the list is not empty.
 */
package com.or.task.timerole;

import com.or.task.monitor.ITimeRule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 当月中的几号，比如：每月的1号
 * 
 */
public class DayOfMonth implements ITimeRule {

	private List<Integer> mDayOfMonth;

	/**
	 * 
	 * @param dayOfMonth
	 *            日期。范围:1~31之间
	 */
	public DayOfMonth(Integer dayOfMonth) {

		try {
			// A null Integer throws NullPointerException on unboxing; the catch wraps it in
			// IllegalArgumentException.
			if (dayOfMonth < 1 || dayOfMonth > 31) {
				throw new Exception("初化参数为：" + dayOfMonth
						+ " ,不符合日期的格式 日期的范围:1~31之间");
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}

		mDayOfMonth = new ArrayList<Integer>();
		mDayOfMonth.add(dayOfMonth);
	}

	/**
	 * 
	 * @param dateList
	 *            日期集合
	 */
	public DayOfMonth(List<Integer> dateList) {

		try {
			if (dateList == null || dateList.size() < 1) {
				throw new Exception("DateList 参数不能为空，且集合至少要有一个数据");
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}

		mDayOfMonth = dateList;
	}

	@Override
	public boolean isActionTime(Calendar executeTime, Calendar lastExecuteTime,
			boolean isExcute) {
		// DAY_OF_MONTH is 1-based and is boxed for contains. The result is true on every tick of a
		// matching day, so the task's count is what limits the number of runs.
		boolean re = mDayOfMonth.contains(executeTime.get(Calendar.DAY_OF_MONTH));
		re = re && isExcute;
		return re;
	}

	@Override
	public Object getTimeRuleParameter() {
		return mDayOfMonth;
	}
}
