package com.dratetix.yjg.util;

import android.content.Context;

/** Reads a text kept in a preferences file. */
public class SharedPrefUtil {

    public static String getString(Context context, String prefName, String key, String def) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, def);
    }
}
