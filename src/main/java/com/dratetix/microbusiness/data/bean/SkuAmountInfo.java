/*
 * Carries SKU amount figures as strings alongside three boolean flags, each exposed by a plain
 * getter and setter with no parsing or cross-check between them.
 */
package com.dratetix.microbusiness.data.bean;

public class SkuAmountInfo {
    /**
     * The amounts are kept as text, so a caller must parse them before comparing, for example,
     * amount with max_amount.
     */
    private String amount;
    private String max_amount;
    private String point_amount;
    private String max_point_amount;
    /**
     * Unset flags read as false; the accessors drop the is prefix, so setOver and isOver pair as
     * the bean property over, and likewise openLimit and pointOver.
     */
    private boolean isOver;
    /**
     * 每日一限
     */
    private boolean isOpenLimit;
    /**
     * 爆款积分
     */
    private boolean isPointOver;

    public String getPoint_amount() {
        return point_amount;
    }

    public void setPoint_amount(String point_amount) {
        this.point_amount = point_amount;
    }

    public String getMax_point_amount() {
        return max_point_amount;
    }

    public void setMax_point_amount(String max_point_amount) {
        this.max_point_amount = max_point_amount;
    }

    public boolean isPointOver() {
        return isPointOver;
    }

    public void setPointOver(boolean pointOver) {
        isPointOver = pointOver;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(String max_amount) {
        this.max_amount = max_amount;
    }

    public boolean isOver() {
        return isOver;
    }

    public void setOver(boolean over) {
        isOver = over;
    }

    public boolean isOpenLimit() {
        return isOpenLimit;
    }

    public void setOpenLimit(boolean openLimit) {
        isOpenLimit = openLimit;
    }
}
