/*
 * Pairs a type-list string with the list of consumption flag entries it covers; both stay null
 * until set. It is Serializable with a serialVersionUID of 1L.
 */
package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class ConsumptionFlags implements Serializable {
	private static final long serialVersionUID = 1L;
	private String typelist;
	private List<ConsumptionFlagsItem> items;

	public String getTypelist() {
		return typelist;
	}

	public void setTypelist(String typelist) {
		this.typelist = typelist;
	}

	public List<ConsumptionFlagsItem> getItems() {
		return items;
	}

	public void setItems(List<ConsumptionFlagsItem> items) {
		this.items = items;
	}

}
