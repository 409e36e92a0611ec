package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean filled by the module's JSON adapters.
 */
public class LimitBalanceItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String describe;
    public void setDescribe(String describe) { this.describe = describe; }
    private String money;
    public void setMoney(String money) { this.money = money; }
    private String symbol;
    public void setSymbol(String symbol) { this.symbol = symbol; }
}
