// Stand-in for Umeng share's ContextUtil (com.umeng.socialize.utils), which Maven Central does not serve: it gives
// the share code the application context, here the running process's Application.
package com.umeng.socialize.utils;

import android.app.ActivityThread;
import android.content.Context;

public class ContextUtil {

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
