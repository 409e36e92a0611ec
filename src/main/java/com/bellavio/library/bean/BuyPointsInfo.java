/*
 * Carries a points-purchase offer: the partner amount as text, a member status code, a selling
 * discount as text and the ordered list of purchasable items. It is Serializable with a fixed
 * serialVersionUID of 1L.
 */
package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.LinkedList;

public class BuyPointsInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to the string "0", and memberStatus defaults to 0, so a fresh instance reads as
	 * zero for these two, while sellingDiscount and pointsItems stay null until set.
	 */
	private String partnerAmount = "0";
	private int memberStatus = 0;
	private String sellingDiscount;
	private LinkedList<BuyPointsItem> pointsItems;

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
