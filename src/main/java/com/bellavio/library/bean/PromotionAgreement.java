/*
 * Both flags default to false, so a fresh instance reports that there is no agreement and that it
 * was not accepted. The first getter keeps the field's is-prefix, giving
 * isIsExistPromotionAgreement.
 */
package com.bellavio.library.bean;

public class PromotionAgreement {

	private boolean isExistPromotionAgreement;//是否存在代言人协议
	private boolean agreeResult;//协议同意结果
 
	public boolean isIsExistPromotionAgreement() {
		return isExistPromotionAgreement;
	}

	public void setIsExistPromotionAgreement(boolean isExistPromotionAgreement) {
		this.isExistPromotionAgreement = isExistPromotionAgreement;
	}

	public boolean isAgreeResult() {
		return agreeResult;
	}

	public void setAgreeResult(boolean agreeResult) {
		this.agreeResult = agreeResult;
	}

}
