/*
 * Keeps named JSON objects in persistent storage through AppUtils, each serialized to a string
 * under its own jsonKey, and reads or writes single entries inside them. loadJson is the common
 * path: it takes an object from the in-memory map when one is present and non-empty, otherwise
 * parses the stored string, and always hands back a non-null object. putValue writes the whole
 * object back after each change, while getValue and getStringValue only read.
 */
package com.prisalia.utils;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public abstract class JsonStore {


    /**
     * Shared by every jsonKey and created on first use by getCache rather than at class load.
     */
    static Map<String, JSONObject> jsonCache;

    static Map<String, JSONObject> getCache() {
        if (jsonCache == null) {
            jsonCache = new HashMap<String, JSONObject>();
        }
        return jsonCache;
    }

    static JSONObject loadJson(Context context, String jsonKey) {
        Map<String, JSONObject> cache = getCache();
        JSONObject json = null;
        if (cache.containsKey(jsonKey)) {
            json = cache.get(jsonKey);
        }
        // An empty in-memory object counts as a miss, so storage is read again; stored text that
        // fails to parse yields an empty object rather than an exception.
        if (json == null || json.length() <= 0) {
            try {
                json = NBSJSONObjectInstrumentation.init(AppUtils.getString(context, jsonKey, ""));
            } catch (JSONException e) {
                e.printStackTrace();
                json = new JSONObject();
            }
        }
        if (json == null || json.length() <= 0) {
            json = new JSONObject();
        }
        return json;
    }

    /**
     * 存储json，key value形式
     *
     * @param jsonKey 存储json的key
     */
    public static void putValue(Context context, String jsonKey, String key, Object value) {
        // A missing context, entry key or store key makes the call a no-op.
        if (context == null || TextUtils.isEmpty(key)
                || TextUtils.isEmpty(jsonKey)) {
            return;
        }
        final JSONObject json = loadJson(context, jsonKey);
        // Skips the storage write when the stored value equals the new one; for example, an
        // Integer 1 already under "a" and a new value Integer 1 gives no write.
        if (json.has(key)) {
            Object oldObj = json.opt(key);
            if (oldObj != null) {
                if (oldObj.equals(value)) {
                    return;
                }
            }
        }
        try {
            // A null value is stored as an empty string, so the key stays present instead of being
            // dropped by put.
            Object obj = (value == null ? "" : value);
            json.put(key, obj);
            // The whole object is serialized and written back under jsonKey, not just the changed
            // entry.
            AppUtils.putValue(context, jsonKey, !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 存储json，key value形式
     *
     * @param jsonKey 存储json的key
     */
    public static void putValue(Context context, String jsonKey, String key, String value) {
        // The cast selects the Object overload; without it this call would resolve to itself and
        // recurse.
        putValue(context, jsonKey, key, (Object) value);
    }

    /**
     * 读取KEY对应的value，如果不存在，则返回默认值
     *
     * @param key          在json中的键
     * @param defaultValue 不存在的话采用默认值
     */
    public static Object getValue(Context context, String jsonKey, String key, Object defaultValue) {
        if (defaultValue == null) {
            defaultValue = null;
        }

        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        // If the loaded object is empty, obj stays null and defaultValue is returned; otherwise a
        // missing key returns defaultValue and a present one returns its stored value.
        JSONObject json = loadJson(context, jsonKey);
        Object obj = null;
        if (obj == null && json != null && json.length() > 0) {
            if (json.has(key)) {
                obj = json.opt(key);
            } else {
                return defaultValue;
            }
        }
        if (obj != null) {
            defaultValue = obj;
        }
        return defaultValue;
    }

    public static String getStringValue(Context context, String jsonKey, String key, String defaultValue) {
        Object obj = getValue(context, jsonKey, key, defaultValue);
        // A null result, such as a null default with a missing key, becomes an empty string; other
        // values use toString, so a stored number 5 gives "5".
        if (obj == null) {
            return "";
        }
        return obj.toString();
    }


}
