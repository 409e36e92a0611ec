package com.bellavio.library.util;

import android.util.Log;

/**
 * The library's log: information, operations and errors go to the system log under their tags.
 */
public class LogManager {

    private static final String TAG = "LogManager";

    public static void printInfoLog(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void printAndWriteErrorLog(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void writeErrorLog(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void writeOptLog(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
