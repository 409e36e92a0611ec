/*
 * Describes what a card balance transfer allows: how many merchants can receive it, the total
 * usable balance and the fee rule.
 */
package com.bellavio.library.bean;

public class CardTransferInfo {
	private int effectiveNumber; // 手机号可转入商家数量
    private double effectiveBalance; // 有效余额总额
    private int ratesType; // 费率类型 0扣除金额 1费率
    /**
     * Read this only when ratesType is 1. Otherwise it keeps its default 0.0 or any earlier value,
     * because nothing here clears it when ratesType changes.
     */
    private double rates; // 费率值 费率类型为1时才有此数值

	public int getEffectiveNumber() {
		return effectiveNumber;
	}
	
	public void setEffectiveNumber(int effectiveNumber) {
		this.effectiveNumber = effectiveNumber;
	}
	
	public double getEffectiveBalance() {
		return effectiveBalance;
	}
	
	public void setEffectiveBalance(double effectiveBalance) {
		this.effectiveBalance = effectiveBalance;
	}
	
	public int getRatesType() {
		return ratesType;
	}
	
	public void setRatesType(int ratesType) {
		this.ratesType = ratesType;
	}
	
	public double getRates() {
		return rates;
	}
	
	public void setRates(double rates) {
		this.rates = rates;
	}
	
	
}
