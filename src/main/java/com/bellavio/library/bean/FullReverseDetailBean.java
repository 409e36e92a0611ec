/*
 * Holds the details of one promotion: its name and content text, start and end time strings, a
 * user group count, a status code, and three money values. Each accessor reads or writes its field
 * directly, so nothing orders the calls or ties the fields together.
 */
package com.bellavio.library.bean;

public class FullReverseDetailBean {
    private double price;
    private double usedPrice;
    /**
     * Not derived from price and usedPrice: after setting price 100 and usedPrice 30,
     * getRemainPrice still returns 0.0 until setRemainPrice is called.
     */
    private double remainPrice;
    /**
     * Kept as strings as set; nothing checks that startTime falls before endTime.
     */
    private String startTime;
    private String endTime;
    private String promotionName;
    private int userGroupCount;
    private int status;
    private String promotionContent;

    public double getUsedPrice() {
        return usedPrice;
    }

    public void setUsedPrice(double usedPrice) {
        this.usedPrice = usedPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getRemainPrice() {
        return remainPrice;
    }

    public void setRemainPrice(double remainPrice) {
        this.remainPrice = remainPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public int getUserGroupCount() {
        return userGroupCount;
    }

    public void setUserGroupCount(int userGroupCount) {
        this.userGroupCount = userGroupCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPromotionContent() {
        return promotionContent;
    }

    public void setPromotionContent(String promotionContent) {
        this.promotionContent = promotionContent;
    }
}
