/*
 * Groups a status string, one FreeAmountInfoItem and a LinkedList of FreeAmountInfoItem, each
 * stored and returned by reference through its accessors.
 */
package com.bellavio.library.bean;

import java.util.LinkedList;

public class FreeAmountInfo {

    private String freePwdStatus;
    private FreeAmountInfoItem freePwdItem;
    /**
     * Typed as LinkedList rather than List, so setAmountInfoItems accepts only a LinkedList; null
     * until set.
     */
    private LinkedList<FreeAmountInfoItem> amountInfoItems;

    public String getFreePwdStatus() {
        return freePwdStatus;
    }

    public void setFreePwdStatus(String freePwdStatus) {
        this.freePwdStatus = freePwdStatus;
    }

    public FreeAmountInfoItem getFreePwdItem() {
        return freePwdItem;
    }

    public void setFreePwdItem(FreeAmountInfoItem freePwdItem) {
        this.freePwdItem = freePwdItem;
    }

    public LinkedList<FreeAmountInfoItem> getAmountInfoItems() {
        return amountInfoItems;
    }

    public void setAmountInfoItems(LinkedList<FreeAmountInfoItem> amountInfoItems) {
        this.amountInfoItems = amountInfoItems;
    }
}
