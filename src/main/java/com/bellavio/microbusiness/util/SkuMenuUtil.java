/*
 * Shapes lists of menu items for grid display. It filters items by status, pads a list with blank
 * items to a full row of 4 or 3, and splits lists of 9 or more into a first page (seven items plus
 * a "more" entry) and the rest. Padding mutates and returns the caller's list. The cut methods
 * build new lists and return null below 9 items.
 */
package com.bellavio.microbusiness.util;

import android.content.Context;
import android.text.TextUtils;

import com.bellavio.microbusiness.R;
import com.bellavio.microbusiness.test.MainMenuItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SkuMenuUtil {

	/**
	 * Keeps items whose status is "1" in their original order; null or empty input gives an empty
	 * list, not null.
	 */
	public static LinkedList<MainMenuItem> cheakMenuShow1(LinkedList<MainMenuItem> items) {
		LinkedList<MainMenuItem> shownItems= new LinkedList<MainMenuItem>();
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				String status =items.get(i).getStatus();
				if (TextUtils.equals(status, "1")) {
					shownItems.addLast(items.get(i));
				}
			}
			
		}
		return shownItems;
	}
	/**
	 * 填充menu总数不足的
	 * @param mminlist
	 * @return
	 */
	public static List<MainMenuItem> fillMenuCount(List<MainMenuItem> mminlist){
		List<MainMenuItem> finallistmm=null;
		if(mminlist!=null){
			finallistmm=mminlist;
			int countCompletion=0;
			// Example: 6 items gives 6%4=2, so 2 blanks are added to reach 8; null input returns
			// null.
			if(finallistmm.size()%4==0){
				
			}else{
				countCompletion=4-(finallistmm.size()%4);
				for(int i=0;i<countCompletion;i++){
					MainMenuItem mmin=new MainMenuItem();
					finallistmm.add(mmin);
				}
			}
		}
		
		return finallistmm;
	}
	
	/**
	 * 至少9条时截取前7条数据，并添加“更多”入口
	 * @param mminlist
	 * @param context
	 * @return
	 */
	public static List<MainMenuItem> cutMenuCount(List<MainMenuItem> mminlist,Context context){
		List<MainMenuItem> finallistmm=null;
		// Ten items give items 0–6 plus the "more" entry with id "-1", for 8 in all; fewer than 9
		// returns null.
		if(mminlist!=null&&mminlist.size()>=9){
			finallistmm=new ArrayList<MainMenuItem>();
			for(int i=0;i<7;i++){
				finallistmm.add(mminlist.get(i));
			}
			finallistmm.add(new MainMenuItem("-1", R.drawable.icon_sku_menu_more, context.getString(R.string.sku_category_more_category)));
		}
		
		return finallistmm;
	}
	
	/**
	 * 填充menu总数不足的,每行3个
	 * @param mminlist
	 * @return
	 */
	public static List<MainMenuItem> fillMenuCountForThree(List<MainMenuItem> mminlist){
		List<MainMenuItem> finallistmm=null;
		if(mminlist!=null){
			finallistmm=mminlist;
			int countCompletion=0;
			if(finallistmm.size()%3==0){
				
			}else{
				countCompletion=3-(finallistmm.size()%3);
				for(int i=0;i<countCompletion;i++){
					MainMenuItem mmin=new MainMenuItem();
					finallistmm.add(mmin);
				}
			}
		}
		
		return finallistmm;
	}
	/**
	 * 根据menu总数截取后面的
	 * @param mminlist
	 * @return
	 */
	public static List<MainMenuItem> cutMenuCount(List<MainMenuItem> mminlist){
		List<MainMenuItem> finallistmm=null;
		// The rest starts at index 7, matching the seven items kept by the other overload; 10
		// items give indexes 7–9.
		if(mminlist!=null&&mminlist.size()>=9){
			finallistmm=new ArrayList<MainMenuItem>();
			for(int i=7;i<mminlist.size();i++){
				finallistmm.add(mminlist.get(i));
			}
		}
		
		return finallistmm;
	}

	public static List<MainMenuItem> cutFillMenuCount(List<MainMenuItem> mminlist){
		// Ten items give 3 leftovers padded to 4. Under 9 items, null flows through fillMenuCount
		// and null is returned.
		return fillMenuCount(cutMenuCount(mminlist));
	}
	//菜单添加列表全部
	public static  List<MainMenuItem> addWholeMenu(List<MainMenuItem> mminlist,Context context){
		// A new list is built, so the caller's list is unchanged; the "all" entry with id "0" goes
		// first.
		LinkedList<MainMenuItem> list=new LinkedList<MainMenuItem>();
		list.addAll(mminlist);
		list.addFirst(new MainMenuItem("0", R.drawable.icon_sku_menu_more, context.getString(R.string.sku_category_whole_category)));
		return list;
	}
}
