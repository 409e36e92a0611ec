/*
 * Severity levels; FileLogger prints the constant name in brackets, such as [Warn].
 */
package com.or.log;

public enum EventLogType {
	Info, Error, Warn;
}
