/*
 * Wraps one list of PayForAnothersBean entries behind a getter and setter. The list is null until
 * set and is stored and returned by reference.
 */
package com.bellavio.library.bean.requestjsonbean;

import com.bellavio.library.bean.PayForAnothersBean;

import java.util.List;

public class checkPayForAnotherInfoPar {
	public List<PayForAnothersBean> getPayForAnothers() {
		return payForAnothers;
	}

	public void setPayForAnothers(List<PayForAnothersBean> payForAnothers) {
		this.payForAnothers = payForAnothers;
	}

	private List<PayForAnothersBean> payForAnothers;

}
