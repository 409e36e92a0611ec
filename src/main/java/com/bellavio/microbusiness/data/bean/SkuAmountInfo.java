/*
 * Holds an amount and a point amount, each with a maximum, plus three flags. The amounts are
 * strings and the flags are independent booleans, so nothing here keeps isOver or isPointOver
 * consistent with the amounts; each must be set explicitly.
 */
package com.bellavio.microbusiness.data.bean;

public class SkuAmountInfo {
	private String amount;
	private String max_amount;
	private String point_amount;			//本店积分	
	private String max_point_amount;		//本店积分超周限额返回全部
	/**
	 * Boolean fields named isX get accessors isOver/setOver rather than isIsOver. Bean
	 * introspection therefore sees the properties over, openLimit and pointOver.
	 */
	private boolean isOver;
	private boolean isOpenLimit;
	private boolean isPointOver;			//积分是否超过周限额
	public String getPoint_amount() {
		return point_amount;
	}
	public void setPoint_amount(String point_amount) {
		this.point_amount = point_amount;
	}
	public String getMax_point_amount() {
		return max_point_amount;
	}
	public void setMax_point_amount(String max_point_amount) {
		this.max_point_amount = max_point_amount;
	}
	public boolean isPointOver() {
		return isPointOver;
	}
	public void setPointOver(boolean isPointOver) {
		this.isPointOver = isPointOver;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getMax_amount() {
		return max_amount;
	}
	public void setMax_amount(String max_amount) {
		this.max_amount = max_amount;
	}
	public boolean isOver() {
		return isOver;
	}
	public void setOver(boolean isOver) {
		this.isOver = isOver;
	}
	public boolean isOpenLimit() {
		return isOpenLimit;
	}
	public void setOpenLimit(boolean isOpenLimit) {
		this.isOpenLimit = isOpenLimit;
	}
	
}
