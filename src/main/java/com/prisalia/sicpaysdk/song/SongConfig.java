/*
 * Keeps settings as one JSON object persisted under CONFIG_KEY through AppUtils. A static
 * in-memory copy is shared by saveConfig and loadConfig. Writes skip unchanged values and rewrite
 * the whole object, while reads fall back to a default when a value is missing or empty. The
 * exposed setting says whether playback starts automatically on receive, which reads as true when
 * nothing is stored.
 */
package com.prisalia.sicpaysdk.song;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.prisalia.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class SongConfig {
    /**
     * Filled lazily from storage; an empty object counts as unloaded and is read again.
     */
    static JSONObject configCache;
    final static String TRUE_VALUE = "true";
    final static String CONFIG_KEY = "PrisaliaSongInfo_SONG_CONFIG_KEY"; //语音配置
    final static String AUTO_PLAY_ON_RECEIVE_KEY = "PrisaliaSongInfo_AUTO_PLAY_RECEIVE_SUCC_KEY";  //是否自动播放语音

    static void saveConfig(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }

        // Loads from storage when the cache is null or empty; a parse failure leaves a new empty
        // object.
        if (configCache == null || configCache.length() <= 0) {
            try {
                configCache = NBSJSONObjectInstrumentation.init(AppUtils.getString(context, SongConfig.CONFIG_KEY, ""));
            } catch (JSONException e) {
                e.printStackTrace();
                configCache = new JSONObject();
            }
        }

        if (configCache == null || configCache.length() <= 0) {
            configCache = new JSONObject();
        }

        // Returns without writing only when the stored value is non-empty and equal; an empty old
        // value is always rewritten.
        if (configCache.has(key)) {
            String oldValue = configCache.optString(key);
            if (!TextUtils.isEmpty(oldValue) && oldValue.equals(value)) {
                return;
            }
        }

        // Null becomes an empty string, so the key stays present with an empty value.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        try {
            configCache.put(key, value);
            AppUtils.putValue(context, SongConfig.CONFIG_KEY, !(configCache instanceof JSONObject)?configCache.toString():NBSJSONObjectInstrumentation.toString((JSONObject) configCache));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setAutoPlayOnReceive(Context context, boolean bool) {
        // False is stored as an empty string, not as the text false.
        saveConfig(context, AUTO_PLAY_ON_RECEIVE_KEY, (bool)? TRUE_VALUE : "");
    }

    public static boolean isAutoPlayOnReceive(Context context) {
        // The default is true, so an unset flag reads as true.
        return TRUE_VALUE.equals(loadConfig(context, AUTO_PLAY_ON_RECEIVE_KEY, TRUE_VALUE));
    }

    static String loadConfig(Context context, String key, String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            defaultValue = "";
        }

        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        // Emptiness is tested through keys(). With a null context the cache becomes an empty
        // object and defaultValue is returned.
        if (configCache == null || !configCache.keys().hasNext()) {
            if (context != null) {
                try {
                    configCache = NBSJSONObjectInstrumentation.init(AppUtils.getString(context, SongConfig.CONFIG_KEY, ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                    configCache = new JSONObject();
                }
            } else {
                configCache = new JSONObject();
            }
        }

        String value = null;
        if (configCache != null && configCache.length() > 0 && configCache.has(key)) {
            value = configCache.optString(key);
        }

        // Missing keys and empty stored values both resolve to defaultValue.
        if(TextUtils.isEmpty(value)) {
            value = defaultValue;
        }

        return value;
    }
}
