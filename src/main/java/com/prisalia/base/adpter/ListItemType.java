/*
 * Defines row type codes for the adapter, and helpers that encode marker rows as JSON objects
 * carrying an itemType field plus an optional title. Items are built with createItem or
 * createTitle and classified with getItemType or isItemOfType. getItemType reads a null object or
 * missing field as CONTENT (0), while isItemOfType returns false for them.
 */
package com.prisalia.base.adpter;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * ListView的Item类型,包含内容 标题 分割线 分割段落等类型
 */
public class ListItemType {
	/**
	 * 内容
	 */
	public static final int CONTENT = 0;
	/**
	 * 标题
	 */
	public static final int TITLE = 1;
	/**
	 * 全宽度分割线
	 */
	public static final int LINE = 2;

	/**
	 * 靠左分割线
	 */
	public static final int LINE_LEFT = 3;

	/**
	 * 靠右分割线
	 */
	public static final int LINE_RIGHT = 4;

	/**
	 * 分割段落
	 */
	public static final int SPACE = 5;

	/**
	 * 总item类型数
	 */
	public static final int ITEM_VIEW_TYPE_COUNT = 6;

	/**
	 * 创建一个标题
	 * 
	 * @param title
	 * @return
	 */
	public static JSONObject createTitle(String title) {
		JSONObject titleItem = null;
		try {
			titleItem = createItem(TITLE);
			// If put fails, the catch returns an empty object, so both the title and the type
			// marker are lost.
			titleItem.put("title", title);
		} catch (JSONException e) {
			titleItem = new JSONObject();
		}
		return titleItem;
	}

	/**
	 * 判断是否是标题
	 * 
	 * @param item
	 * @return
	 */
	public static boolean isTitleItem(JSONObject item) {
		return isItemOfType(item, TITLE);
	}

	/**
	 * 获取标题中的内容
	 * 
	 * @param title
	 * @return
	 */
	public static String getTitle(JSONObject title) {
		if (!isTitleItem(title)) {
			return "";
		} else {
			return title.optString("title", "");
		}
	}

	/**
	 * 获取item类型
	 * 
	 * @param item
	 * @return
	 */
	public static int getItemType(JSONObject item) {
		// Example: createItem(2) stores the string "2", and optInt converts it back to 2; a
		// missing or non-numeric value gives 0.
		return (item == null || !item.has("itemType")) ? 0 : item.optInt("itemType", 0);
	}

	/**
	 * 创建指定类型的item
	 * 
	 * @param type
	 * @return
	 */
	public static JSONObject createItem(int type) {
		JSONObject itemObject = null;
		try {
			// The type is written as a quoted string, not a number; Locale.US keeps the digits
			// ASCII whatever the device locale.
			itemObject = NBSJSONObjectInstrumentation.init(String.format(Locale.US, "{\"itemType\":\"%d\"}", type));
		} catch (JSONException e) {
			itemObject = new JSONObject();
		}
		return itemObject;
	}

	/**
	 * 判断itemType是不是指定的type类型
	 * 
	 * @param object
	 * @param type
	 * @return
	 */
	public static boolean isItemOfType(JSONObject object, int type) {
		return (object != null && object.has("itemType") && object.optInt("itemType", 0) == type);
	}

	/**
	 * 取得itemType类型的总数量
	 * 
	 * @return
	 */
	public static int getItemViewTypeCount() {
		return ITEM_VIEW_TYPE_COUNT;
	}
}
