/*
 * Runs registered tasks on a java.util.Timer. start schedules a Check that fires at once and then
 * every interval. Each Check copies the task list and asks each task's execute-time rule whether
 * the current time matches. It runs enabled tasks that are always-execute or have a positive
 * count, records the run time, and decrements the count. With auto-dispose on, it then removes
 * non-always tasks whose count fell below 1.
 */
package com.or.task.monitor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 任务监控管理类
 * 
 */
public class TaskMonitor {

	/**
	 * Synchronized because addTask can run on a caller thread while Check works on the timer
	 * thread; Check copies the list under the same lock.
	 */
	private List<ITask> mTaskList = Collections.synchronizedList(new ArrayList<ITask>());
	private Timer timer;
	long interal;
	boolean isAutoDispose;
	boolean isDebugModel;

	/**
	 * Last run time per task, read and written only inside Check. Before a task's first run its
	 * entry is absent, so rules receive null as lastExecuteTime.
	 */
	private HashMap<ITask, Calendar> map = new HashMap<ITask, Calendar>();

	/**
	 * 添加任务
	 * 
	 * @param task
	 *            任务对象
	 * @return 是否添加成功
	 */
	public boolean addTask(ITask task) {
		boolean r = false;
		// Tasks without a setting are rejected because Check calls getTaskSetting on every tick.
		if (task != null && task.getTaskSetting() != null) {
			mTaskList.add(task);
			r = true;
		}
		return r;
	}

	/**
	 * 启动任务。
	 */
	public void start() {
		timer = new Timer();
		// The period is in milliseconds. interal starts at 0, and Timer.schedule throws
		// IllegalArgumentException for a period of 0 or less, so setInteral must be called first.
		timer.schedule(new Check(), 0, getInteral());
	}

	/**
	 * 停止任务。
	 */
	public void stop() {
		// timer stays null until start has run.
		timer.cancel();
	}

	/**
	 * 获取当前时间
	 * 
	 * @return
	 */
	private Calendar getNowTime() {
		Calendar c = new GregorianCalendar();
		return c;
	}

	/**
	 * 更新指定任务的当前最新的执行时间
	 * 
	 * @param task
	 *            指定的任务
	 * @param dateTime
	 *            指定的任务最新执行时间
	 */
	private void UpdateTaskExcuteTime(ITask task, Calendar dateTime) {
		if (map.containsKey(task))
			map.remove(task);

		map.put(task, dateTime);
	}

	/**
	 * 获取指定任务的最新执行时间
	 * 
	 * @param task
	 * @return
	 */
	private Calendar getTaskLastExcuteTime(ITask task) {
		if (map.containsKey(task))
			return map.get(task);
		else
			return null;
	}

	class Check extends TimerTask {
		@Override
		public void run() {
			Calendar now = getNowTime();

			List<ITask> disposeList = new ArrayList<ITask>();
			List<ITask> snapshot;
			synchronized (mTaskList) {
				snapshot = new ArrayList<ITask>(mTaskList);
			}
			for (int j = 0; j < snapshot.size(); j++) {
				ITask action = snapshot.get(j);
				int execTimes = action.getTaskSetting().getExecuteCount();
				Calendar lastTime = getTaskLastExcuteTime(action);
				// The rule is always asked with isExecute true, before the enable and count
				// checks.
				boolean isMatch = action.getTaskSetting().getExecuteTimeRule()
						.isActionTime(now, lastTime, true);

				boolean m = action.getTaskSetting().isEnable();
				// For example, a non-always task with count 2 runs on two matching ticks as the
				// count goes 2, 1, 0, and is skipped after that.
				if (m
						&& (action.getTaskSetting().isAlwayExecute() || execTimes > 0)
						&& isMatch) {
					try {
						action.execute();
					} catch (RuntimeException e) {
						if (isDebugModel)
							e.printStackTrace();
					}
					UpdateTaskExcuteTime(action, now);

					execTimes--;
					action.getTaskSetting().setExecuteCount(execTimes);

					// For example, with auto-dispose on, a count of 1 drops to 0 here, and the
					// task is removed after the loop.
					if (isAutoDispose && action.getTaskSetting().isAlwayExecute() == false
							&& execTimes < 1) {
						disposeList.add(action);
					}
				}
			}

			if (isAutoDispose) {
				for (int i = 0; i < disposeList.size(); i++) {
					ITask task = disposeList.get(i);
					mTaskList.remove(task);
				}
			}
		}
	}

	/**
	 * 获得检测时隔，单位毫秒。此处的时隔，表示多久查询一次任务
	 * 
	 * @return
	 */
	public long getInteral() {
		return interal;
	}

	/**
	 * 设置检测时隔。单位秒。例如：5表示五秒
	 * 
	 * @param interal
	 */
	public void setInteral(long interal) {
		// Converts seconds to milliseconds: setInteral(5) stores 5000.
		this.interal = 1000 * interal;
	}

	/**
	 * 是否自动清空（释放）已经执行了多次的任务。但总是重复执行的任务除外 true:自动清空（释放），false:否
	 * 
	 * @return 默认为false
	 */
	public boolean isAutoDispose() {
		return isAutoDispose;
	}

	/**
	 * 是否自动清空（释放）已经执行的任务。但总是重复执行的任务除外 true:自动清空（释放），false:否
	 */
	public void setAutoDispose(boolean isAutoDispose) {
		this.isAutoDispose = isAutoDispose;
	}

	/**
	 * 是否是调试模式。默认为false
	 * 
	 * @return
	 */
	public boolean isDebugModel() {
		return isDebugModel;
	}

	/**
	 * 是否是调试模式
	 * 
	 * @param isDebugModel
	 */
	public void setDebugModel(boolean isDebugModel) {
		this.isDebugModel = isDebugModel;
	}

	public List<ITask> getTaskList() {
		return mTaskList;
	}
}
