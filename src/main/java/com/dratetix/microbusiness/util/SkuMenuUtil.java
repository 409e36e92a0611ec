/*
 * Static helpers that shape lists of MainMenuItem for grid menus. They filter items by status, pad
 * lists with blank items to a multiple of 4 or 3, and split lists of nine or more items into a
 * first page and a remainder. The two cutMenuCount overloads split at the same index, 7: the first
 * page holds items 0 to 6 plus a "more" entry, and the remainder starts at item 7. The fill
 * methods pad and return the caller's own list instead of a copy.
 */
package com.dratetix.microbusiness.util;

import android.content.Context;
import android.text.TextUtils;

import com.dratetix.yjg.R;
import com.dratetix.yjg.data.bean.MainMenuItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SkuMenuUtil {

	//检查LIst<MainMenuItem>的元素，返回由status值是1的元素组成的新LIST
	public static LinkedList<MainMenuItem> cheakMenuShow1(
			LinkedList<MainMenuItem> tempList) {
			// A null or empty input yields an empty list, not null.
			LinkedList<MainMenuItem> menuList = new LinkedList<MainMenuItem>();
		if (tempList != null && tempList.size() > 0) {
			for (int i = 0; i < tempList.size(); i++) {
				if (TextUtils.equals(tempList.get(i).getStatus(), "1")){
					menuList.addLast(tempList.get(i));
				}
			}
		}
		return menuList;
	}
	
	// 把子分类targetList的元素个数不是4的倍数时,多余的位置自动补充空的MainMenuItem对象
	public static List<MainMenuItem> fillMenuCount(
			List<MainMenuItem> targetList) {
		List<MainMenuItem> menuList = null;
		if (targetList != null) {
			// This aliases the argument, so the padding changes the caller's list, which must
			// accept add calls.
			menuList = targetList;
			if (menuList.size() % 4 != 0) {
				// Example: with 6 items, 6 % 4 is 2, so 2 blank items are added, giving 8.
				int addCount = 4 - (menuList.size() % 4);
				for (int i = 0; i < addCount; i++) {
					MainMenuItem addItem = new MainMenuItem();
					menuList.add(addItem);
				}
			}
		}
		return menuList;
	}

	// 当一级分类数量大于等于9的时候,返回前7个元素,再追加一个使用资源图片id,资源名称为“更多分类”的MainMenuItem对象
	public static List<MainMenuItem> cutMenuCount(
			List<MainMenuItem> menuList,Context context) {
		final List<MainMenuItem> resultList;
		// With fewer than 9 items this returns null instead of a shortened list. Example: 10 items
		// give items 0 to 6 plus the "-1" more entry, 8 in all.
		if (menuList != null && menuList.size() >= 9) {
			resultList = new ArrayList<MainMenuItem>();
			for (int i = 0; i < 7; i++) {
				resultList.add(menuList.get(i));
			}
			resultList.add(new MainMenuItem("-1",
					R.drawable.icon_sku_menu_more,
					context.getString(R.string.sku_category_more_category)));
		} else {
			resultList = null;
		}
		return resultList;
	}

	//在列表最前面追加一个全部分类的MainMenuItem对象
	public static List<MainMenuItem> addWholeMenu(List<MainMenuItem> tempList,
				Context context){
			LinkedList<MainMenuItem> menuList = new LinkedList<MainMenuItem>();
			// The input is copied, so the caller's list is left unchanged; tempList must not be
			// null.
			menuList.addAll(tempList);
			MainMenuItem menuTemp = new MainMenuItem("0",
				R.drawable.icon_sku_menu_more,
				context.getString(R.string.sku_category_whole_category));
			// The "0" whole-category entry is placed ahead of every copied item.
			menuList.addFirst(menuTemp);
			return menuList;
		}

	// 当一级分类数量大于等于9的时候,返回第8个及以后元素
	public static List<MainMenuItem> cutMenuCount(List<MainMenuItem> menuList) {
		final List<MainMenuItem> resultList;
		if (menuList != null && menuList.size() >= 9) {
			resultList = new ArrayList<MainMenuItem>();
			// Example: with 10 items, indices 7 to 9 are returned, 3 items.
			for (int i = 7; i < menuList.size(); i++) {
				resultList.add(menuList.get(i));
			}
		} else {
			resultList = null;
		}
		return resultList;
	}

	// 当一级分类数量大于等于9的时候,返回第8个及以后元素,并补足为4的倍数
	public static List<MainMenuItem> cutFillMenuCount(
			List<MainMenuItem> menuList) {
		// Below 9 items the null from cutMenuCount passes through fillMenuCount unchanged.
		// Example: 10 items leave 3, which are padded to 4.
		return fillMenuCount(cutMenuCount(menuList));
	}
	
	// 把子分类targetList的元素个数不是3的倍数时,多余的位置自动补充空的MainMenuItem对象
		public static List<MainMenuItem> fillMenuCountForThree(
				List<MainMenuItem> targetList) {
			List<MainMenuItem> menuList = null;
			if (targetList != null) {
				menuList = targetList;
				if (menuList.size() % 3 != 0) {
					// Example: with 4 items, 4 % 3 is 1, so 2 blank items are added, giving 6.
					int addCount = 3 - (menuList.size() % 3);
					for (int i = 0; i < addCount; i++) {
						MainMenuItem addItem = new MainMenuItem();
						menuList.add(addItem);
					}
				}
			}
			return menuList;
		}
}
