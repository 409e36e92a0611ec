package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean filled by the module's JSON adapters.
 */
public class PointsDetailsItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String creditAmount;
    public void setCreditAmount(String creditAmount) { this.creditAmount = creditAmount; }
    private String curBalance;
    public void setCurBalance(String curBalance) { this.curBalance = curBalance; }
    private String debitAmount;
    public void setDebitAmount(String debitAmount) { this.debitAmount = debitAmount; }
    private String id;
    public void setId(String id) { this.id = id; }
    private String order_code;
    public void setOrder_code(String order_code) { this.order_code = order_code; }
    private String time;
    public void setTime(String time) { this.time = time; }
    private String tradeAmount;
    public void setTradeAmount(String tradeAmount) { this.tradeAmount = tradeAmount; }
    private String tradeName;
    public void setTradeName(String tradeName) { this.tradeName = tradeName; }
    public String getTime() { return time; }
    public String getTradeAmount() { return tradeAmount; }
    public String getTradeName() { return tradeName; }
}
