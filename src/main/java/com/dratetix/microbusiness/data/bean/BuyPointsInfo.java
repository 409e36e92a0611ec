/*
 * Serializable holder of buyable points items together with a selling discount, a partner amount
 * and a member status, with accessors only.
 */
package com.dratetix.microbusiness.data.bean;

import java.io.Serializable;
import java.util.LinkedList;

public class BuyPointsInfo implements Serializable {

	/**
	 * A fixed UID lets serialized instances still be read back after compatible changes to the
	 * fields.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The setter needs a LinkedList, so callers holding another List type must convert it first.
	 */
	private LinkedList<BuyPointsItem> pointsItems;
	private String sellingDiscount;
	/**
	 * Starts as "0" and memberStatus as 0, while pointsItems and sellingDiscount stay null until
	 * set.
	 */
	private String partnerAmount = "0";

	private int memberStatus = 0;


	public String getPartnerAmount() {
		return partnerAmount;
	}

	public void setPartnerAmount(String partnerAmount) {
		this.partnerAmount = partnerAmount;
	}

	public int getMemberStatus() {
		return memberStatus;
	}

	public void setMemberStatus(int memberStatus) {
		this.memberStatus = memberStatus;
	}

	public String getSellingDiscount() {
		return sellingDiscount;
	}
	public void setSellingDiscount(String sellingDiscount) {
		this.sellingDiscount = sellingDiscount;
	}
	public LinkedList<BuyPointsItem> getPointsItems() {
		return pointsItems;
	}
	public void setPointsItems(LinkedList<BuyPointsItem> pointsItems) {
		this.pointsItems = pointsItems;
	}

}
