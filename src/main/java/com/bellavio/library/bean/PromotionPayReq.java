/*
 * Carries the values for paying for a promotion group: a payType, the group and promotion IDs, the
 * group price, a user group ID and amounts for points, cash and bank. Every value, amounts
 * included, is a String, so no arithmetic or checks happen here. Nothing ensures that the three
 * amounts add up to the group price. Being Serializable, it can travel inside PayActivityNewPar.
 */
package com.bellavio.library.bean;

import java.io.Serializable;

public class PromotionPayReq implements Serializable{
	
	private String payType;
	private String promotionGroupUniqueId;
	private String promotionUniqueId;
	private String promotionGroupPrice;
	private String userPromotionGroupUinqueId;
	/**
	 * Kept as text, a value such as "10.50" keeps its trailing zero, which a double would print as
	 * 10.5.
	 */
	private String pointPayAmount;
	private String cashPayAmount;
	private String bankPayAmount;

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPromotionGroupUniqueId() {
		return promotionGroupUniqueId;
	}

	public void setPromotionGroupUniqueId(String promotionGroupUniqueId) {
		this.promotionGroupUniqueId = promotionGroupUniqueId;
	}

	public String getPromotionUniqueId() {
		return promotionUniqueId;
	}

	public void setPromotionUniqueId(String promotionUniqueId) {
		this.promotionUniqueId = promotionUniqueId;
	}

	public String getPromotionGroupPrice() {
		return promotionGroupPrice;
	}

	public void setPromotionGroupPrice(String promotionGroupPrice) {
		this.promotionGroupPrice = promotionGroupPrice;
	}

	public String getUserPromotionGroupUinqueId() {
		return userPromotionGroupUinqueId;
	}

	public void setUserPromotionGroupUinqueId(String userPromotionGroupUinqueId) {
		this.userPromotionGroupUinqueId = userPromotionGroupUinqueId;
	}

	public String getPointPayAmount() {
		return pointPayAmount;
	}

	public void setPointPayAmount(String pointPayAmount) {
		this.pointPayAmount = pointPayAmount;
	}

	public String getCashPayAmount() {
		return cashPayAmount;
	}

	public void setCashPayAmount(String cashPayAmount) {
		this.cashPayAmount = cashPayAmount;
	}

	public String getBankPayAmount() {
		return bankPayAmount;
	}

	public void setBankPayAmount(String bankPayAmount) {
		this.bankPayAmount = bankPayAmount;
	}
}
