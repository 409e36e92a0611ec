/*
 * Groups store listing data: a LinkedList of store items, a list of menu items, and the string
 * fields list, listCount and lastid, each with a plain getter and setter.
 */
package com.dratetix.microbusiness.data.bean;

import com.dratetix.yjg.data.bean.MainMenuItem;

import java.util.LinkedList;
import java.util.List;

public class SkuStoreInfo {
	private String list;
	private String listCount;
	private String lastid;
	private List<MainMenuItem> menuItems;
	/**
	 * Typed as LinkedList in the field and both accessors, so a setter caller must pass a
	 * LinkedList; the getter returns null until it is set.
	 */
	private LinkedList<SkuStoreItem> items;
	public List<MainMenuItem> getMenuItems() {
		return menuItems;
	}
	public void setMenuItems(List<MainMenuItem> menuItems) {
		this.menuItems = menuItems;
	}
	public String getList() {
		return list;
	}
	public void setList(String list) {
		this.list = list;
	}
	public String getLastid() {
		return lastid;
	}
	public void setLastid(String lastid) {
		this.lastid = lastid;
	}
	public String getListCount() {
		return listCount;
	}
	public void setListCount(String listCount) {
		this.listCount = listCount;
	}

	public LinkedList<SkuStoreItem> getItems() {
		return items;
	}
	public void setItems(LinkedList<SkuStoreItem> items) {
		this.items = items;
	}
}
