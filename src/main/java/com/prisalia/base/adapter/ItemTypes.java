/*
 * Describes list rows as JSONObjects carrying an itemType key, and reads the type and title back
 * for adapters such as BaseListAdapter. Types are consecutive ints from 0 (content) to 5 (space).
 * TYPE_COUNT is 6, the value BaseAdapter.getViewTypeCount needs so that every type falls in
 * 0..count-1.
 */
package com.prisalia.base.adapter;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

@NBSInstrumented
public class ItemTypes {
    public static final String ITEM_TYPE_KEY = "itemType";
    public static final int TYPE_ITEM       = 0x0;
    public static final int TYPE_TITLE      = 0x1;
    public static final int TYPE_LINE       = TYPE_TITLE + 0x1;
    public static final int TYPE_LINE_LEFT  = TYPE_TITLE + 0x2;
    public static final int TYPE_LINE_RIGHT = TYPE_TITLE + 0x3;
    public static final int TYPE_SPACE      = TYPE_TITLE + 0x4;
    public static final int TYPE_COUNT      = TYPE_SPACE + 0x1;

    public static int getTypeCount() {
        return TYPE_COUNT;
    }

    public static JSONObject newItemJson(int type) {
        JSONObject jo = null;
        try {
            // The type is written as a quoted string, for example {"itemType":"3"}, and optInt in
            // the readers converts it back to 3. A parse failure yields an empty object, which
            // getItemType reads as TYPE_ITEM.
            jo = NBSJSONObjectInstrumentation.init(String.format(Locale.ROOT, "{\"%s\":\"%d\"}", ITEM_TYPE_KEY, type));
        } catch (JSONException e) {
            jo = new JSONObject();
        }
        return jo;
    }

    public static JSONObject newTitleJson(String title) {
        JSONObject jo = null;
        try {
            jo = newItemJson(TYPE_TITLE);
            jo.put("title", title);
        } catch (JSONException e) {
            jo = new JSONObject();
        }
        return jo;
    }

    public static boolean isTitleItem(JSONObject jo) {
        return isItemType(jo, TYPE_TITLE);
    }

    public static boolean isItemType(JSONObject jo, int type) {
        // The key must be present, so an object without itemType never matches, even when type is
        // TYPE_ITEM.
        return jo != null && jo.has(ITEM_TYPE_KEY) && jo.optInt(ITEM_TYPE_KEY, TYPE_ITEM) == type;
    }

    public static String getTitle(JSONObject jo) {
        return isTitleItem(jo) ? jo.optString("title", "") : "";
    }

    public static int getItemType(JSONObject jo) {
        if (jo != null && jo.has(ITEM_TYPE_KEY)) {
            return jo.optInt(ITEM_TYPE_KEY, TYPE_ITEM);
        }
        return TYPE_ITEM;
    }
}
