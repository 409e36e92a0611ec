/*
 * Pairs a rule string with a boolean flag, read and written through plain accessors with no
 * checks.
 */
package com.bellavio.library.bean;

public class RechargeCardPostponedRule {
	private String postponedRule;
	private boolean isShow;

	public String getPostponedRule() {
		return postponedRule;
	}

	public void setPostponedRule(String postponedRule) {
		this.postponedRule = postponedRule;
	}

	/**
	 * The accessors are isIsShow and setIsShow, so bean introspection derives the property name
	 * isShow.
	 */
	public boolean isIsShow() {
		return isShow;
	}

	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}
}
