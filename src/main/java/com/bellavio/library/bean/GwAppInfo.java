/*
 * Holds one page of app list items as a LinkedList of AppListItem, with a list count and last id
 * kept as strings; the accessors store and return references unchanged.
 */
package com.bellavio.library.bean;

import com.dratetix.yjg.data.bean.AppListItem;

import java.util.LinkedList;

public class GwAppInfo {
    private String listCount;
    private String lastId;
    private LinkedList<AppListItem> items;

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public String getListCount() {
        return listCount;
    }

    public void setListCount(String listCount) {
        this.listCount = listCount;
    }

    public LinkedList<AppListItem> getItems() {
        return items;
    }

    public void setItems(LinkedList<AppListItem> items) {
        this.items = items;
    }
}
