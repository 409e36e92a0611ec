package com.or.task.monitor;

import java.util.Calendar;

/**
 * 时间规则接口
 * 
 */
public interface ITimeRule {

	/**
	 * 指定时间规则。
	 * 
	 * @param executeTime
	 *            用于时机规则判断的时机时间
	 * @param lastExecuteTime
	 *            上一次执行的时间
	 * @param isExecute
	 *            是否执行。注意:此处设这个参数只是方便一些不控制执行计数的规则,比如指定日期
	 * @return 是否符合规则要求
	 */
	boolean isActionTime(Calendar executeTime, Calendar lastExecuteTime,
			boolean isExecute);

	/**
	 * 获取时间规则内部指定的参数
	 * 
	 */
	Object getTimeRuleParameter();
}
