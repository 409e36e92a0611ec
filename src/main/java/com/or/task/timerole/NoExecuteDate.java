/*
 * A rule that never matches: isActionTime returns false for any input, so a task whose execute
 * rule is this one is never run by TaskMonitor.
 */
package com.or.task.timerole;

import com.or.task.monitor.ITimeRule;

import java.util.Calendar;

/**
 * 不执行的日期或天数(某个未发布的日期)
 * 
 */
public class NoExecuteDate implements ITimeRule {

	@Override
	public boolean isActionTime(Calendar executeTime,
			Calendar lastExecuteTime, boolean isExcute) {
		// 总是不执行
		return false;
	}

	@Override
	public Object getTimeRuleParameter() {
		return null;
	}
}
