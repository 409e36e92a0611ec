/*
 * Matches on ticks whose weekday, numbered 0 for Sunday through 6 for Saturday, is in the list.
 * The single-value constructor range-checks its value; the list form only requires a non-empty
 * list.
 */
package com.or.task.timerole;

import com.or.task.monitor.ITimeRule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 指定星期.比如每周一。
 * 
 */
public class DayOfTheWeek implements ITimeRule {

	private List<Integer> mDayList;

	/**
	 * 
	 * @param dayOfWeek
	 *            星期(0~6) 星期日~星期六
	 */
	public DayOfTheWeek(int dayOfWeek) {

		// The if has no braces and covers only the try, so valid values go straight on to building
		// the list.
		if (dayOfWeek < 0 || dayOfWeek > 6)
			try {
				throw new Exception("初化参数为：" + dayOfWeek
						+ " ,不符合日期的格式 日期的范围:0~6(星期日~星期六)之间");
			} catch (Exception e) {
				throw new IllegalArgumentException(e.getMessage(), e);
			}

		mDayList = new ArrayList<Integer>();
		mDayList.add(dayOfWeek);
	}

	/**
	 * 
	 * @param dayList
	 *            星期(0~6) 星期日~星期六 集合
	 */
	public DayOfTheWeek(List<Integer> dayList) {
		// 0星期天,1星期一,2星期二,3星期三,4星期四,5星期五,6
		// 星期六
		try {
			if (dayList == null || dayList.size() < 1) {
				throw new Exception("DayList 参数不能为空，且集合至少要有一个数据");
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}

		mDayList = dayList;
	}

	@Override
	public boolean isActionTime(Calendar executeTime, Calendar lastExecuteTime,
			boolean isExcute) {

		// Calendar.DAY_OF_WEEK 为 1~7(星期日~星期六)，转换为 0~6
		int dayNow = executeTime.get(Calendar.DAY_OF_WEEK) - 1;
		// For example, on a Monday DAY_OF_WEEK is 2, so dayNow is 1, and the list [1, 5] matches
		// Mondays and Fridays. A value of 7 in the list never matches.
		boolean re = mDayList.contains(dayNow);
		re = re && isExcute;
		return re;
	}

	@Override
	public Object getTimeRuleParameter() {
		return mDayList;
	}
}
