package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean filled by the module's JSON adapters.
 */
public class BuyPointsItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String amount;
    public String getAmount() { return amount; }
    private String name;
    public String getName() { return name; }
    public void setAmount(String amount) { this.amount = amount; }
    private String giftPoints;
    public void setGiftPoints(String giftPoints) { this.giftPoints = giftPoints; }
    private String id;
    public void setId(String id) { this.id = id; }
    private String info;
    public void setInfo(String info) { this.info = info; }
    public void setName(String name) { this.name = name; }
    private String percent;
    public void setPercent(String percent) { this.percent = percent; }
}
