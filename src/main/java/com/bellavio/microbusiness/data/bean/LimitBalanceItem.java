package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;

/**
 * Filled by the module's JSON adapters from the backend's answers.
 */
public class LimitBalanceItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String describe;
    private String money;
    private String symbol;

    public void setDescribe(String describe) { this.describe = describe; }
    public void setMoney(String money) { this.money = money; }
    public void setSymbol(String symbol) { this.symbol = symbol; }
}
