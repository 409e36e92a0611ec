/*
 * Holds one withdrawal request: the user, channel and bank account identifiers, an int type and
 * currency code, the amount, an exchange rate and a note, each behind a plain getter and setter
 * with no checks.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

public class WithdrawalBean {

    private String userUID;
    private String channelUID;
    private String bankAccountUID;
    /**
     * Type and currency are bare int codes with no mapping to names in this class; an unset one
     * reads 0.
     */
    private int type;
    private double withdrawAmount;
    private int currency;
    /**
     * The field name is spelled exchage and its accessors follow that spelling, so renaming the
     * field also renames getExchageRate and setExchageRate.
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
