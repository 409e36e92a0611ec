package com.or.task.monitor;

/**
 * 任务接口
 * 
 */
public interface ITask {

	/**
	 * 设置当前的计划任务
	 * 
	 * @param TaskSetting
	 *            计划任务
	 */
	void setTaskSetting(TaskSetting TaskSetting);

	/**
	 * 获得计划任务
	 * 
	 * @return 获得计划任务
	 * @see com.or.task.monitor.TaskSetting
	 */
	TaskSetting getTaskSetting();

	/**
	 * 执行计划任务
	 */
	void execute();
}
