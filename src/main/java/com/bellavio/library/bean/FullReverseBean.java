/*
 * Plain holder of a boolean promotionIsExist flag, false by default, and a double remainPrice, 0.0
 * by default, read and written directly.
 */
package com.bellavio.library.bean;

public class FullReverseBean {
    private boolean promotionIsExist;
    private double remainPrice;

    public boolean isPromotionIsExist() {
        return promotionIsExist;
    }

    public void setPromotionIsExist(boolean promotionIsExist) {
        this.promotionIsExist = promotionIsExist;
    }

    public double getRemainPrice() {
        return remainPrice;
    }

    public void setRemainPrice(double remainPrice) {
        this.remainPrice = remainPrice;
    }
}
