/*
 * Groups a password-free switch string with one FreeAmountInfoItem and a LinkedList of such items.
 * The single item is held apart from the list, and nothing here keeps it in the list.
 */
package com.bellavio.microbusiness.data.bean;

import java.util.LinkedList;

public class FreeAmountInfo {
	private String freePwdStatus; //免密支付开关
	private FreeAmountInfoItem freePwdItem;//免密额度详细信息
	/**
	 * Null until set, and the setter keeps the caller's list reference.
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
