package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;

/**
 * Filled by the module's JSON adapters from the backend's answers.
 */
public class PointsDetailsItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String creditAmount;
    private String curBalance;
    private String debitAmount;
    private String id;
    private String order_code;
    private String time;
    private String tradeAmount;
    private String tradeName;

    public void setCreditAmount(String creditAmount) { this.creditAmount = creditAmount; }
    public void setCurBalance(String curBalance) { this.curBalance = curBalance; }
    public void setDebitAmount(String debitAmount) { this.debitAmount = debitAmount; }
    public void setId(String id) { this.id = id; }
    public void setOrder_code(String order_code) { this.order_code = order_code; }
    public void setTime(String time) { this.time = time; }
    public void setTradeAmount(String tradeAmount) { this.tradeAmount = tradeAmount; }
    public void setTradeName(String tradeName) { this.tradeName = tradeName; }
    public String getTime() { return time; }
    public String getTradeAmount() { return tradeAmount; }
    public String getTradeName() { return tradeName; }
}
