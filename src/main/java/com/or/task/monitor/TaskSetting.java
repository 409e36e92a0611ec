package com.or.task.monitor;

/**
 * 任务配置属性
 */
public class TaskSetting {

	/**
	 * TaskMonitor calls this rule on every check, so it must be non-null before the monitor
	 * starts.
	 */
	ITimeRule executeTimeRule;// 执行时间规则
	/**
	 * Only stored and returned here; TaskMonitor's check does not read it.
	 */
	ITimeRule notExecuteTimeRule;// 不执行时间规则
	String tag;// 任务标签
	String description;// 任务描述
	/**
	 * TaskMonitor decrements this after each run. A task that does not always execute runs only
	 * while the count is above 0.
	 */
	int executeCount;// 执行次数
	/**
	 * Defaults to false, so a new task does not run until it is enabled.
	 */
	boolean isEnable;// 是否可用
	/**
	 * When true, the task runs on every matching check regardless of executeCount and is never
	 * auto-disposed.
	 */
	boolean isAlwayExecute;// 是否总是执行
	String bell;// 任务执行提示铃声地址
	boolean isShake;// 任务执行时，是否震动

	public boolean isEnable() {
		return isEnable;
	}

	/**
	 * 设置是否可用
	 * 
	 * @param isEnable
	 */
	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	/**
	 * 任务执行时，是否震动
	 * 
	 * @return
	 */
	public boolean isShake() {
		return isShake;
	}

	/**
	 * 任务执行时，是否震动
	 * 
	 * @param isShake
	 */
	public void setShake(boolean isShake) {
		this.isShake = isShake;
	}

	/**
	 * 是否永久执行，即执行计数无效
	 * 
	 * @return
	 */
	public boolean isAlwayExecute() {
		return isAlwayExecute;
	}

	/**
	 * 设置是否永久执行，即执行计数无效
	 * 
	 * @param isAlwayExecute
	 */
	public void setAlwayExecute(boolean isAlwayExecute) {
		this.isAlwayExecute = isAlwayExecute;
	}

	/**
	 * 任务提示铃声路径 例如：/sdcard/1040002.mp3 注意：铃声文件请放到终端设备的sdcard目录中
	 * 
	 * @return
	 */
	public String getBell() {
		return bell;
	}

	/**
	 * 任务提示铃声路径 例如：/sdcard/1040002.mp3 注意：铃声文件请放到终端设备的sdcard目录中
	 * 
	 * @param bell
	 */
	public void setBell(String bell) {
		this.bell = bell;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * 任务描述
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * 任务标签
	 * 
	 * @param tag
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getExecuteCount() {
		return executeCount;
	}

	/**
	 * 任务执行次数，默认为0次
	 * 
	 * @param executeCount
	 */
	public void setExecuteCount(int executeCount) {
		this.executeCount = executeCount;
	}

	public ITimeRule getExecuteTimeRule() {
		return executeTimeRule;
	}

	/**
	 * 设置任务执行日期/时间规则
	 * 
	 * @param executeDateTimeRule
	 *            日期/时间规则
	 */
	public void setExecuteTimeRule(ITimeRule executeDateTimeRule) {
		this.executeTimeRule = executeDateTimeRule;
	}

	public ITimeRule getNotExecuteTimeRule() {
		return notExecuteTimeRule;
	}

	/**
	 * 设置任务不执行日期/时间规则
	 * 
	 * @param notExecuteDateTimeRule
	 *            日期/时间规则
	 */
	public void setNotExecuteTimeRule(ITimeRule notExecuteDateTimeRule) {
		this.notExecuteTimeRule = notExecuteDateTimeRule;
	}
}
