/*
 * Holds one page of consumption records: the list count, a last id, an order list string and the
 * amount total, all kept as Strings, together with the record items.
 */
package com.bellavio.library.bean;

import java.util.List;

/**
 * 消费记录实体类
 */
public class ConsumptionRecords {
	/**
	 * Counts and totals are Strings, so any arithmetic needs parsing by the caller, and a missing
	 * value stays null rather than 0.
	 */
	private String listCount;
	private String lastId;
	private String orderlist;
	private String amountTotal;
	private List<ConsumptionRecordsItem> items;
	
	public String getAmountTotal() {
		return amountTotal;
	}



	public void setAmountTotal(String amountTotal) {
		this.amountTotal = amountTotal;
	}



	public String getOrderlist() {
		return orderlist;
	}



	public void setOrderlist(String orderlist) {
		this.orderlist = orderlist;
	}



	public String getListCount() {
		return listCount;
	}



	public void setListCount(String listCount) {
		this.listCount = listCount;
	}



	public List<ConsumptionRecordsItem> getItems() {
		return items;
	}



	public void setItems(List<ConsumptionRecordsItem> items) {
		this.items = items;
	}



	public String getLastId() {
		return lastId;
	}



	public void setLastId(String lastId) {
		this.lastId = lastId;
	}



}
