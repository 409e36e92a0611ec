package com.bellavio.baselib.util;

import android.content.Intent;
import android.os.Bundle;

import com.bellavio.library.application.LibraryApplication;

/**
 * Opens screens by their package and class name.
 */
public class ActivityUtils {

    public static void launchActivity(String packageName, String className) {
        launchActivity(packageName, className, null);
    }

    public static void launchActivity(String packageName, String className, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        LibraryApplication.getInstance().getApplication().startActivity(intent);
    }
}
