/*
 * Carries two boolean flags, both false until set. The accessors keep each field's is-prefix,
 * giving isIsWechat and isIsPromotion.
 */
package com.bellavio.library.bean;

public class PayNoticeBean {
	private boolean isWechat;
	private boolean isPromotion;

	public boolean isIsPromotion() {
		return isPromotion;
	}

	public void setIsPromotion(boolean isPromotion) {
		this.isPromotion = isPromotion;
	}

	public boolean isIsWechat() {
		return isWechat;
	}

	public void setIsWechat(boolean isWechat) {
		this.isWechat = isWechat;
	}

}
