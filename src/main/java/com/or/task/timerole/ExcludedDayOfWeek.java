/*
 * The inverse of DayOfTheWeek: it matches on every tick whose weekday, numbered 0 for Sunday
 * through 6 for Saturday, is not in the list. The single-value constructor range-checks its value;
 * the list form only requires a non-empty list.
 */
package com.or.task.timerole;

import com.or.task.monitor.ITimeRule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 不指定星期。比如不指定发布：星期日~星期三(第0~3天)，星期五(第5天) 说明：如果当前的时间,不是不指定的星期末日期，则返回true
 * 即:如果要执行，则返回true表示也，反之则表示不执行
 * 
 */
public class ExcludedDayOfWeek implements ITimeRule {

	List<Integer> mDayList;

	/**
	 * ExcludedDayOfWeek 不指定的星期
	 * 
	 * @param dayOfWeek
	 *            星期(0~6) 星期日~星期六
	 */
	public ExcludedDayOfWeek(Integer dayOfWeek) {
		try {
			if (dayOfWeek < 0 || dayOfWeek > 6) {
				throw new Exception("初化参数为：" + dayOfWeek
						+ " ,不符合日期的格式 日期的范围:0~6(星期日~星期六)之间");
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}

		mDayList = new ArrayList<Integer>();
		mDayList.add(dayOfWeek);
	}

	/**
	 * ExcludedDayOfWeek 不指定的星期
	 * 
	 * @param dayList
	 *            星期(0~6) 星期日~星期六 集合
	 */
	public ExcludedDayOfWeek(List<Integer> dayList) {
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
		// For example, with the list [0, 6], a Saturday has DAY_OF_WEEK 7, so dayNow is 6 and
		// contains is true, giving false; a Wednesday gives true. Out-of-range list values exclude
		// nothing.
		boolean re = mDayList.contains(dayNow);
		re = !re && isExcute;
		return re;
	}

	@Override
	public Object getTimeRuleParameter() {
		return mDayList;
	}
}
