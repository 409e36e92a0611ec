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

        private String voucherUID;

        public String getVoucherUID() {
            return voucherUID;
        }

        private double paymentAmountThreshold;

        public double getPaymentAmountThreshold() {
            return paymentAmountThreshold;
        }

        private int voucherType;

        public int getVoucherType() {
            return voucherType;
        }

        public void setVoucherType(int voucherType) {
            this.voucherType = voucherType;
        }

        private double deductionValue;

        public double getDeductionValue() {
            return deductionValue;
        }

        private String useExpireTime;

        public String getUseExpireTime() {
            return useExpireTime;
        }

        private boolean seclet;

        public void setSeclet(boolean seclet) {
            this.seclet = seclet;
        }

        public void setHasDisableReasonFirst(boolean hasDisableReasonFirst) {
            this.hasDisableReasonFirst = hasDisableReasonFirst;
        }

        public void setHasDisableReasonSecond(boolean hasDisableReasonSecond) {
            this.hasDisableReasonSecond = hasDisableReasonSecond;
        }

        public boolean isSeclet() {
            return seclet;
        }

        private boolean hasDisableReasonFirst;

        public boolean isHasDisableReasonFirst() {
            return hasDisableReasonFirst;
        }

        private boolean hasDisableReasonSecond;

        public boolean isHasDisableReasonSecond() {
            return hasDisableReasonSecond;
        }
    }
}
