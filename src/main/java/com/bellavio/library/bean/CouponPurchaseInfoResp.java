/*
 * Serializable pair of boolean flags, each false by default; the is-prefixed accessors give
 * JavaBeans property names promotionIsExist and reportIsExist.
 */
package com.bellavio.library.bean;

import java.io.Serializable;

public class CouponPurchaseInfoResp implements Serializable{
    private boolean promotionIsExist;
    private boolean reportIsExist;

    public boolean isPromotionIsExist() {
        return promotionIsExist;
    }

    public void setPromotionIsExist(boolean promotionIsExist) {
        this.promotionIsExist = promotionIsExist;
    }

    public boolean isReportIsExist() {
        return reportIsExist;
    }

    public void setReportIsExist(boolean reportIsExist) {
        this.reportIsExist = reportIsExist;
    }
}
