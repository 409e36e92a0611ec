/*
 * Forwards log lines to one static listener set by setDebugLogListener; until one is set,
 * writeDebugLog drops every message.
 */
package com.or.debuglog;

import com.or.log.EventLogType;
import com.or.log.IDebugLog;

/**
 * 调试输出
 *
 */
public class MyDebugLog {
	static IDebugLog mListener;
	public static void setDebugLogListener(IDebugLog listener) {
		mListener = listener;
	}
	
	public  static void writeDebugLog(String log, EventLogType logType) {
		if (mListener != null) {
			mListener.writeLog(log, logType);
		}
	}
}
