package com.dratetix.yjg.data.bean;

import java.io.Serializable;

/**
 * A recharge option (amount and what it buys).
 */
public class RechargeItem implements Serializable {

    private String amount;
    private String recharge;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRecharge() {
        return recharge;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }
}
