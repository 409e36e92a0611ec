/*
 * Carries the values for one coupon update: an action type, an activation type, a promotion id, a
 * user promotion group id, a merchant binding code and a list of sales outlet ids. Unlike the
 * other beans here, it is not Serializable.
 */
package com.bellavio.library.bean;

import java.util.List;

/**
 * 绑定 获取优惠信息
 */

public class UpdateCouponBean {
    /**
     * actionType and activeType further down are two separate ints with their own accessors; both
     * default to 0, and this class gives neither any named values.
     */
    private int actionType;
    private String promotionUID;

    public String getUserPromotionGroupUID() {
        return userPromotionGroupUID;
    }

    public void setUserPromotionGroupUID(String userPromotionGroupUID) {
        this.userPromotionGroupUID = userPromotionGroupUID;
    }

    private String userPromotionGroupUID;//红包对象

    public String getPromotionUID() {
        return promotionUID;
    }

    public void setPromotionUID(String promotionUID) {
        this.promotionUID = promotionUID;
    }

    public String getBindMerchantCode() {
        return bindMerchantCode;
    }

    public void setBindMerchantCode(String bindMerchantCode) {
        this.bindMerchantCode = bindMerchantCode;
    }

    public int getActiveType() {
        return activeType;
    }

    public void setActiveType(int activeType) {
        this.activeType = activeType;
    }

    private String bindMerchantCode;
    private int activeType;

    public List<String> getSalesOutletUniqueID() {
        return salesOutletUniqueID;
    }

    public void setSalesOutletUniqueID(List<String> salesOutletUniqueID) {
        this.salesOutletUniqueID = salesOutletUniqueID;
    }

    /**
     * Null until set; the getter returns the stored list itself, so edits made through it change
     * this bean.
     */
    private List<String> salesOutletUniqueID;


    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

}
