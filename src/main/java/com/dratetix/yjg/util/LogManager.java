package com.dratetix.yjg.util;

import android.util.Log;

/** The app's log: the library's {@link com.bellavio.library.util.LogManager}, and errors printed under a tag. */
public class LogManager extends com.bellavio.library.util.LogManager {

    public static void printErrorLog(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
