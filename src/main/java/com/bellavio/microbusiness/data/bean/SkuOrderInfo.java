/*
 * Wraps a LinkedList of SkuOrderItem with string fields list, lastid, listCount and server_time.
 * None of these is derived from the items, so listCount is not kept equal to items.size().
 */
package com.bellavio.microbusiness.data.bean;

import java.util.LinkedList;

public class SkuOrderInfo {
	/**
	 * Despite its name, this is a String, not the collection; the orders live in items.
	 */
	private String list;
	private String lastid;
	private String listCount;
	private String server_time;
	private LinkedList<SkuOrderItem> items;
	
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
	public String getServer_time() {
		return server_time;
	}
	public void setServer_time(String server_time) {
		this.server_time = server_time;
	}
	public LinkedList<SkuOrderItem> getItems() {
		return items;
	}
	public void setItems(LinkedList<SkuOrderItem> items) {
		this.items = items;
	}
	
}
