package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class CouponCashBean implements Serializable {

    private List<CouponCashBean.ListBean> list;
    private List<ListBean> extList;

    public List<CouponCashBean.ListBean> getList() {
        return list;
    }

    public void setList(List<CouponCashBean.ListBean> list) {
        this.list = list;
    }

    public List<ListBean> getExtList() {
        return extList;
    }

    public void setExtList(List<ListBean> extList) {
        this.extList = extList;
    }

    public static class ListBean implements Serializable {

    
        private double paymentAmountThreshold;
        private boolean hasDisableReasonFirst;
        private boolean hasDisableReasonSecond;
        private String voucherUID;
        private boolean select;
        private boolean seclet;
        private int voucherType;
        private double deductionValue;
        private String useExpireTime;
        private int commoditynum;
        private int itemType;
        private String defaultPrice;
        private String uniqueID;
        private String name;

        public double getPaymentAmountThreshold() {
            return paymentAmountThreshold;
        }

        public boolean isHasDisableReasonFirst() {
            return hasDisableReasonFirst;
        }

        public void setHasDisableReasonFirst(boolean hasDisableReasonFirst) {
            this.hasDisableReasonFirst = hasDisableReasonFirst;
        }

        public boolean isHasDisableReasonSecond() {
            return hasDisableReasonSecond;
        }

        public void setHasDisableReasonSecond(boolean hasDisableReasonSecond) {
            this.hasDisableReasonSecond = hasDisableReasonSecond;
        }

        public String getVoucherUID() {
            return voucherUID;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isSeclet() {
            return seclet;
        }

        public int getVoucherType() {
            return voucherType;
        }

        public void setVoucherType(int voucherType) {
            this.voucherType = voucherType;
        }

        public double getDeductionValue() {
            return deductionValue;
        }

        public String getUseExpireTime() {
            return useExpireTime;
        }

        public int getCommoditynum() {
            return commoditynum;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getDefaultPrice() {
            return defaultPrice;
        }

        public String getUniqueID() {
            return uniqueID;
        }

        public String getName() {
            return name;
        }
    }
}
