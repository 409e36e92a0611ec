package com.bellavio.library.bean;

import java.io.Serializable;

public class LimitBalanceItem implements Serializable {

    private String describe;
    private String symbol;
    private String money;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
