/*
 * Wraps one LinkedList of RechargeItem, null until set; the setter keeps the caller's list
 * reference, so later edits to that list show through here.
 */
package com.bellavio.library.bean;

import java.util.LinkedList;

public class RechargeInfo {
	LinkedList<RechargeItem> rechargeItems;
	public LinkedList<RechargeItem> getRechargeItems() {
		return rechargeItems;
	}
	public void setRechargeItems(LinkedList<RechargeItem> rechargeItems) {
		this.rechargeItems = rechargeItems;
	}

}
