package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;

/**
 * Filled by the module's JSON adapters from the backend's answers.
 */
public class BuyPointsItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String amount;
    private String name;
    private String giftPoints;
    private String id;
    private String info;
    private String percent;

    public String getAmount() { return amount; }
    public String getName() { return name; }
    public void setAmount(String amount) { this.amount = amount; }
    public void setGiftPoints(String giftPoints) { this.giftPoints = giftPoints; }
    public void setId(String id) { this.id = id; }
    public void setInfo(String info) { this.info = info; }
    public void setName(String name) { this.name = name; }
    public void setPercent(String percent) { this.percent = percent; }
}
