/*
 * Matches when the tick's minute within the hour equals any listed minute, in every hour of every
 * day. The single-value constructor checks the range 0 to 59, while the list form only requires a
 * non-empty list.
 */
package com.or.task.timerole;

import com.or.task.monitor.ITimeRule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 指定小时中的第几分钟，比如：每次的59分或1分钟
 * 
 */
public class MinuteOfHour implements ITimeRule {

	private List<Integer> mTimeList;

	/**
	 * MinuteOfHour 初始化
	 * 
	 * @param minuteOfHour
	 *            指定的分钟，范围:0~59
	 */
	public MinuteOfHour(Integer minuteOfHour) {
		try {
			if (minuteOfHour < 0 || minuteOfHour > 59) {
				throw new Exception("初化参数为：" + minuteOfHour + " ,不符合格式，应该是：0~59");
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}

		mTimeList = new ArrayList<Integer>();
		mTimeList.add(minuteOfHour);
	}

	/**
	 * MinuteOfHour 初始化
	 * 
	 * @param timeList
	 *            指定几分钟0~59集合
	 */
	public MinuteOfHour(List<Integer> timeList) {
		try {
			if (timeList == null || timeList.size() < 1) {
				throw new Exception("timeList参数不能为空，且集合至少要有一个数据");
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}

		mTimeList = timeList;
	}

	@Override
	public boolean isActionTime(Calendar executeTime, Calendar lastExecuteTime,
			boolean isExcute) {
		boolean re = false;
		// re is overwritten on each pass and the loop stops at the first match, so the result is
		// true exactly when some entry matched and isExcute is true. An empty list returns false.
		for (int i = 0; i < mTimeList.size(); i++) {
			int time = mTimeList.get(i);
			// The hour is ignored; for example, [0, 30] matches at 9:00, 9:30 and 10:00 alike.
			re = (executeTime.get(Calendar.MINUTE) == time);
			re = re && isExcute;
			if (re == true)
				break;
		}

		return re;
	}

	@Override
	public Object getTimeRuleParameter() {
		// Returns null whatever minutes are configured.
		return null;
	}

}
