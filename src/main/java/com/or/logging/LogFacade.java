/*
 * Routes log messages to one shared static LogWriter set through setLogger; until a writer is set,
 * log calls are dropped.
 */
package com.or.logging;

import com.or.log.EventLogType;
import com.or.log.LogWriter;

public class LogFacade {
    static LogWriter logger;

    public static void setLogger(LogWriter value) {
        logger = value;
    }

    public static void log(String log, EventLogType type) {
        if (logger != null) {
            logger.writeLog(log, type);
        }
    }
}
