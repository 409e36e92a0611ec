package com.or.log;

/**
 * 调试日志接口
 * 
 */
public interface IDebugLog {

	/**
	 * 写日志方法
	 * 
	 * @param content
	 *            日志内容
	 * @param eventLogType
	 *            事件日志类型
	 */
	void writeLog(String content, EventLogType eventLogType);
}
