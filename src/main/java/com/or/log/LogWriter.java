/*
 * Contract for writing one message at a given severity level.
 */
package com.or.log;

public interface LogWriter {
	void writeLog(String message, EventLogType level);
}
