/*
 * Holds a user UID, a channel UID, a bank account UID, a type code, an amount, a currency code, an
 * exchange rate and a note as mutable fields with plain accessors.
 */
package com.bellavio.library.bean.requestjsonbean;

public class WithdrawalBean {
    private String userUID;
	private String channelUID;
	private String bankAccountUID;
	private int    type;
	/**
	 * Amount and rate are stored apart. No code here combines them or converts between currencies.
	 */
	private double withdrawAmount;
	private int currency;
	/**
	 * Spelled exchageRate in the field, getter and setter alike, so callers must use that
	 * spelling.
	 */
	private double exchageRate;
	private String note;

    public String getUserUID() {
        return userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public String getChannelUID() {
		return channelUID;
	}
	public void setChannelUID(String channelUID) {
		this.channelUID = channelUID;
	}
	public String getBankAccountUID() {
		return bankAccountUID;
	}
	public void setBankAccountUID(String bankAccountUID) {
		this.bankAccountUID = bankAccountUID;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public double getWithdrawAmount() {
		return withdrawAmount;
	}
	public void setWithdrawAmount(double withdrawAmount) {
		this.withdrawAmount = withdrawAmount;
	}
	public int getCurrency() {
		return currency;
	}
	public void setCurrency(int currency) {
		this.currency = currency;
	}
	public double getExchageRate() {
		return exchageRate;
	}
	public void setExchageRate(double exchageRate) {
		this.exchageRate = exchageRate;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
}
