/*
 * Pairs last-month and this-month balance strings with a list of PointsDetailsItem rows. The
 * balances are never summed from the rows or checked against them.
 */
package com.bellavio.microbusiness.data.bean;

import java.util.List;

public class PointsDetailsInfo {
	private String lastMonthBalance;  //上月积分
	private String thisMonthBalance;  //本月积分余额
	/**
	 * Typed as List, not LinkedList, so any implementation can be set; null until set.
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
