package com.bellavio.library.bean;

import java.io.Serializable;

public class DiscountAmountBean implements Serializable {

    private boolean hasDiscountAmount;
    private boolean show;
    private double discountAmount;
    private int type;

    public boolean isHasDiscountAmount() {
        return hasDiscountAmount;
    }

    public void setHasDiscountAmount(boolean hasDiscountAmount) {
        this.hasDiscountAmount = hasDiscountAmount;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
