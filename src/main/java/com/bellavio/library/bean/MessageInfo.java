/*
 * Holds a lastId marker, a count and a linked list of MessageItem entries. The count is a String,
 * so callers parse it themselves, and nothing ties it to the list's size.
 */
package com.bellavio.library.bean;

import com.dratetix.yjg.data.bean.MessageItem;

import java.util.LinkedList;

/**
 * 消息的lastID
 * 消息列表
 */
public class MessageInfo {
    private String lastId;
    private String listCount;
    private LinkedList<MessageItem> smslist;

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

    public LinkedList<MessageItem> getSmslist() {
        return smslist;
    }

    public void setSmslist(LinkedList<MessageItem> smslist) {
        this.smslist = smslist;
    }
}
