package com.prisalia.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a JSON array member into a list of its objects.
 */
public class JsonListUtil {

    /** The objects of {@code json}'s array {@code name}; empty when it is absent. */
    public static List<JSONObject> getJsonList(JSONObject json, String name) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        JSONArray array = json == null ? null : json.optJSONArray(name);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(item);
                }
            }
        }
        return list;
    }
}
