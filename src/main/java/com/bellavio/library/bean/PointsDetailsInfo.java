/*
 * Groups two balances, last month's and this month's, both kept as strings, with a list of
 * PointsDetailsItem entries.
 */
package com.bellavio.library.bean;

import java.util.List;

public class PointsDetailsInfo {
	private String lastMonthBalance;
	private String thisMonthBalance;
	/**
	 * The setter keeps the caller's list reference and the getter returns that same list, so
	 * changes made through either show up here. The field is null until set.
	 */
	private List<PointsDetailsItem> pointsDetailsItems;

	public String getLastMonthBalance() {
		return lastMonthBalance;
	}

	public void setLastMonthBalance(String lastMonthBalance) {
		this.lastMonthBalance = lastMonthBalance;
	}

	public String getThisMonthBalance() {
		return thisMonthBalance;
	}

	public void setThisMonthBalance(String thisMonthBalance) {
		this.thisMonthBalance = thisMonthBalance;
	}

	public List<PointsDetailsItem> getPointsDetailsItems() {
		return pointsDetailsItems;
	}

	public void setPointsDetailsItems(List<PointsDetailsItem> pointsDetailsItems) {
		this.pointsDetailsItems = pointsDetailsItems;
	}
}
