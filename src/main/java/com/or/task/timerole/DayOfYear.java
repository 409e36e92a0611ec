/*
 * Matches on ticks whose day number within the year is in the list. The single-value constructor
 * range-checks 1 to 366; the list form only requires a non-empty list. The rule matches on every
 * tick of a matching day.
 */
package com.or.task.timerole;

import com.or.task.monitor.ITimeRule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年度中的第几天（几号），比如：每次1月1号
 * 
 */
public class DayOfYear implements ITimeRule {

	private List<Integer> mDayOfYear;

	/**
	 * DayOfYear 初始化
	 * 
	 * @param dayOfYear
	 *            日期。范围:1~366之间
	 */
	public DayOfYear(Integer dayOfYear) {
		try {
			// Day 366 exists only in leap years, so a rule for it matches only in those years.
			if (dayOfYear < 1 || dayOfYear > 366) {
				throw new Exception("初化参数为：" + dayOfYear + " ,不符合格式 范围:1~366之间");
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}

		mDayOfYear = new ArrayList<Integer>();
		mDayOfYear.add(dayOfYear);
	}

	/**
	 * DayOfYear 初始化
	 * 
	 * @param dayOfYear
	 *            日期集合，范围:1~366之间
	 */
	public DayOfYear(List<Integer> dayOfYear) {
		try {
			if (dayOfYear == null || dayOfYear.size() < 1) {
				throw new Exception("dayOfYear参数不能为空，且集合至少要有一个数据");
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}

		mDayOfYear = dayOfYear;
	}

	@Override
	public boolean isActionTime(Calendar executeTime, Calendar lastExecuteTime,
			boolean isExcute) {
		// DAY_OF_YEAR is 1-based; for example, day 32 is the first day of the second month.
		boolean re = mDayOfYear.contains(executeTime.get(Calendar.DAY_OF_YEAR));
		re = re && isExcute;
		return re;
	}

	@Override
	public Object getTimeRuleParameter() {
		return mDayOfYear;
	}
}
