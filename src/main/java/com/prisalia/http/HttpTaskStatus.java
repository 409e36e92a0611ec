package com.prisalia.http;

/**
 * Where a request stands in the task that runs it.
 */
public enum HttpTaskStatus {
    EXCUTING, COMPLETE, CANCEL
}
