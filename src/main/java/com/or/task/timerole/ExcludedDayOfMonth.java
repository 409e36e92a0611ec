/*
 * The inverse of DayOfMonth: it matches on every tick except on the listed days of the month. The
 * single-value constructor checks the range 1 to 31; the list form only requires a non-empty list.
 */
package com.or.task.timerole;

import com.or.task.monitor.ITimeRule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 不指定当月天(几号),-比如：不指定发布=>25号。 说明：如果当前的时间,不是不指定的天末日期，则返回true
 * 即:如果要执行，则返回true表示也，反之则表示不执行
 * 
 */
public class ExcludedDayOfMonth implements ITimeRule {

	private List<Integer> mDateList;

	/**
	 * ExcludedDayOfMonth 不指定的日期
	 * 
	 * @param dayOfMonth
	 *            日期。范围:1~31之间
	 */
	public ExcludedDayOfMonth(Integer dayOfMonth) {
		try {
			if (dayOfMonth < 1 || dayOfMonth > 31) {
				throw new Exception("初化参数为：" + dayOfMonth
						+ " ,不符合日期的格式 日期的范围:1~31之间");
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}

		mDateList = new ArrayList<Integer>();
		mDateList.add(dayOfMonth);
	}

	/**
	 * ExcludedDayOfMonth 不指定的日期
	 * 
	 * @param dayList
	 *            日期集合
	 */
	public ExcludedDayOfMonth(List<Integer> dayList) {
		try {
			if (dayList == null || dayList.size() < 1) {
				throw new Exception("DayList 参数不能为空，且集合至少要有一个数据");
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}

		mDateList = dayList;
	}

	@Override
	public boolean isActionTime(Calendar executeTime,
			Calendar lastExecuteTime, boolean isExcute) {

		int dayNow = executeTime.get(Calendar.DAY_OF_MONTH);
		boolean re = mDateList.contains(dayNow);
		// For example, with the list [25], the 25th gives !true, which is false, while the 24th
		// gives true. A false isExcute always yields false.
		re = !re && isExcute;
		return re;
	}

	@Override
	public Object getTimeRuleParameter() {
		return mDateList;
	}
}
