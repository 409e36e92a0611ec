/*
 * Groups binding settings: an int activeType, a bound merchant code, a flag, a config of two int
 * amounts and a list of bound store records. Every class here only stores and returns values, with
 * no validation or linking between them. Getters return the very instance that was set, so a list
 * changed through either reference is changed for both.
 */
package com.bellavio.library.bean;

import java.util.List;

public class MostShopCountBean {

    private int activeType;
    private String bindMerchantCode;
    private boolean promotionGroupIsBindBusiness;
    private BindSuperMarketConfigBean bindSuperMarketConfig;
    /**
     * Null until set. An empty list and a missing one are different states that callers must each
     * handle.
     */
    private List<BindSuperMarketListBean> bindSuperMarketList;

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

    public boolean isPromotionGroupIsBindBusiness() {
        return promotionGroupIsBindBusiness;
    }

    public void setPromotionGroupIsBindBusiness(boolean promotionGroupIsBindBusiness) {
        this.promotionGroupIsBindBusiness = promotionGroupIsBindBusiness;
    }

    public BindSuperMarketConfigBean getBindSuperMarketConfig() {
        return bindSuperMarketConfig;
    }

    public void setBindSuperMarketConfig(BindSuperMarketConfigBean bindSuperMarketConfig) {
        this.bindSuperMarketConfig = bindSuperMarketConfig;
    }

    public List<BindSuperMarketListBean> getBindSuperMarketList() {
        return bindSuperMarketList;
    }

    public void setBindSuperMarketList(List<BindSuperMarketListBean> bindSuperMarketList) {
        this.bindSuperMarketList = bindSuperMarketList;
    }

    /**
     * Holds a minimum and a maximum as ints that default to 0. Nothing enforces minAmount <=
     * maxAmount, so a config of 10 and 5 is stored as is.
     */
    public static class BindSuperMarketConfigBean {

        private int minAmount;
        private int maxAmount;

        public int getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(int minAmount) {
            this.minAmount = minAmount;
        }

        public int getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(int maxAmount) {
            this.maxAmount = maxAmount;
        }
    }

    /**
     * One bound store record made only of string fields that start null. Nothing here rules out
     * two entries in bindSuperMarketList carrying the same identifiers.
     */
    public static class BindSuperMarketListBean {
        private String salesOutleUid;
        public String getSalesOutleUid(){return salesOutleUid;}
        public void setSalesOutleUid(String salesOutleUid){this.salesOutleUid=salesOutleUid;}
        private String uid;
        private String name;
        private String promotionUid;
        private String promotionGroupUid;
        private String userCode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPromotionUid() {
            return promotionUid;
        }

        public void setPromotionUid(String promotionUid) {
            this.promotionUid = promotionUid;
        }

        public String getPromotionGroupUid() {
            return promotionGroupUid;
        }

        public void setPromotionGroupUid(String promotionGroupUid) {
            this.promotionGroupUid = promotionGroupUid;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }
    }

}
