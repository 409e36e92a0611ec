/*
 * Holds a LinkedList of SkuStoreItem with list, lastid and listCount strings, plus MainMenuItem
 * entries. That type is imported from the com.bellavio.microbusiness.test package, so this bean
 * depends on it.
 */
package com.bellavio.microbusiness.data.bean;

import com.bellavio.microbusiness.test.MainMenuItem;

import java.util.LinkedList;
import java.util.List;

public class SkuStoreInfo {
    private String list;     //商品页数
    private String lastid;   //顶部的商品id
    private String listCount; //全部商品的数量
    private LinkedList<SkuStoreItem> items;
    /**
     * Null until setMenuItems runs; stored by reference and returned unchanged.
     */
    private List<MainMenuItem> menuItems;
    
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
