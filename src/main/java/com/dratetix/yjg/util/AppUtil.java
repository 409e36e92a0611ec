package com.dratetix.yjg.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.List;

/** The app's version, the apps installed on the device, image addresses and logging. */
public class AppUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The installed apps by package name, each with its "appName", "packageName", "versionName",
     * "versionCode" and "icon".
     */
    public static HashMap<String, HashMap<String, Object>> getAppList(Context context) {
        HashMap<String, HashMap<String, Object>> apps = new HashMap<>();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo p : packages) {
            HashMap<String, Object> app = new HashMap<>();
            ApplicationInfo info = p.applicationInfo;
            app.put("appName", info == null ? p.packageName : String.valueOf(pm.getApplicationLabel(info)));
            app.put("packageName", p.packageName);
            app.put("versionName", p.versionName);
            app.put("versionCode", p.versionCode);
            app.put("icon", info == null ? null : pm.getApplicationIcon(info));
            apps.put(p.packageName, app);
        }
        return apps;
    }

    public static String toFullUrl(String path) {
        return CommonUtils.getImageUrl(path);
    }

    public static void log(String msg) {
        CommonUtils.log(msg);
    }

    public static void logMessage(String msg) {
        CommonUtils.log(msg);
    }

    public static void logWithTag(String tag, String msg) {
        CommonUtils.log(tag, msg);
    }
}
