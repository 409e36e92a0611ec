/*
 * Describes how a payment result view is laid out. It holds a result text and a success flag. For
 * each of three buttons (left, right, bottom) it keeps a label, an int click code and a hidden
 * flag. It also holds the order UID and code and a DiscountAmountBean. The class only stores these
 * values, and the int codes mean whatever the code reading them decides.
 */
package com.bellavio.library.bean;

import java.io.Serializable;

public class PayResultViewBean implements Serializable {
	private String payResultStr;
	private boolean isPaySuccess;
	private String leftButtonStr;
	private String rightButtonStr;
	private String bottomButtonStr;
	/**
	 * These three ints select a click behaviour for each button; one that is never set reads as 0.
	 */
	private int leftOnclicklisten;
	private int rightOnclicklisten;
	private int bottomOnclicklisten;
	/**
	 * These default to false, so each button counts as shown until its flag is set to true.
	 */
	private boolean isBtnLeftGONE;
	private boolean isBtnRightGONE;
	private boolean isBtnBottomGONE;
	private String orderUID;
	private String orderCode;
	/**
	 * Java serialization writes this field along with the bean, so a non-null value must itself be
	 * Serializable or writing fails with NotSerializableException.
	 */
	private DiscountAmountBean discountAmountBean;

	
	public DiscountAmountBean getDiscountAmountBean() {
		return discountAmountBean;
	}

	public void setDiscountAmountBean(DiscountAmountBean discountAmountBean) {
		this.discountAmountBean = discountAmountBean;
	}

	public boolean isPaySuccess() {
		return isPaySuccess;
	}

	public void setPaySuccess(boolean isPaySuccess) {
		this.isPaySuccess = isPaySuccess;
	}

	public String getPayResultStr() {
		return payResultStr;
	}

	public void setPayResultStr(String payResultStr) {
		this.payResultStr = payResultStr;
	}

	public int getLeftOnclicklisten() {
		return leftOnclicklisten;
	}

	public void setLeftOnclicklisten(int leftOnclicklisten) {
		this.leftOnclicklisten = leftOnclicklisten;
	}

	public int getRightOnclicklisten() {
		return rightOnclicklisten;
	}

	public void setRightOnclicklisten(int rightOnclicklisten) {
		this.rightOnclicklisten = rightOnclicklisten;
	}

	public int getBottomOnclicklisten() {
		return bottomOnclicklisten;
	}

	public void setBottomOnclicklisten(int bottomOnclicklisten) {
		this.bottomOnclicklisten = bottomOnclicklisten;
	}

	public String getLeftButtonStr() {
		return leftButtonStr;
	}

	public void setLeftButtonStr(String leftButtonStr) {
		this.leftButtonStr = leftButtonStr;
	}

	public String getRightButtonStr() {
		return rightButtonStr;
	}

	public void setRightButtonStr(String rightButtonStr) {
		this.rightButtonStr = rightButtonStr;
	}

	public String getBottomButtonStr() {
		return bottomButtonStr;
	}

	public void setBottomButtonStr(String bottomButtonStr) {
		this.bottomButtonStr = bottomButtonStr;
	}

	public boolean isBtnLeftGONE() {
		return isBtnLeftGONE;
	}

	public void setBtnLeftGONE(boolean isBtnLeftGONE) {
		this.isBtnLeftGONE = isBtnLeftGONE;
	}

	public boolean isBtnRightGONE() {
		return isBtnRightGONE;
	}

	public void setBtnRightGONE(boolean isBtnRightGONE) {
		this.isBtnRightGONE = isBtnRightGONE;
	}

	public boolean isBtnBottomGONE() {
		return isBtnBottomGONE;
	}

	public void setBtnBottomGONE(boolean isBtnBottomGONE) {
		this.isBtnBottomGONE = isBtnBottomGONE;
	}

	public String getOrderUID() {
		return orderUID;
	}

	public void setOrderUID(String orderUID) {
		this.orderUID = orderUID;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}
}
