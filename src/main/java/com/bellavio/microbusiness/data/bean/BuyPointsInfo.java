/*
 * Serializable holder for a points-purchase result: a partner amount, a member status code, a
 * selling discount and a list of BuyPointsItem entries. Each setter stores its argument as given,
 * so a caller's list is shared, not copied.
 */
package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;
import java.util.LinkedList;

public class BuyPointsInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to the string "0" rather than null, so a reader that never had it set still gets a
	 * numeric-looking value.
	 */
	private String partnerAmount = "0";  //合伙人金额或积分
	/**
	 * The default 0 is neither of the two codes listed in the note.
	 */
	private int memberStatus = 0;   //会员状态   2.买积分   1.合伙人
	private String sellingDiscount; //售卖折扣
	/**
	 * Null until setPointsItems runs, with no default empty list.
	 */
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
