package com.prisalia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * The SDK's preferences (one shared file), screen metrics and locale.
 */
public class AppUtils {
    static final String PREFS_NAME = "prisalia_sdk";
    static final String KEY_LOCALE = "PRISALIA_SDK_LOCALE";

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Stores a String, Boolean, Integer, Long or Float; any other value is stored as its text. */
    public static void putValue(Context context, String key, Object value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return context == null ? defValue : prefs(context).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context == null ? defValue : prefs(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return context == null ? defValue : prefs(context).getInt(key, defValue);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    /** Remembers the locale that {@link #applyLocale(Context)} sets. */
    public static void setLocale(Context context, Locale locale) {
        putValue(context, KEY_LOCALE, locale == null ? "" : locale.toLanguageTag());
    }

    public static void applyLocale(Context context) {
        String tag = getString(context, KEY_LOCALE, "");
        if (tag == null || tag.length() == 0) {
            return;
        }
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(Locale.forLanguageTag(tag));
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
