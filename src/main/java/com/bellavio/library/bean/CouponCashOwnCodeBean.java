package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class CouponCashOwnCodeBean implements Serializable {

    private PageInfoBean pageInfo;
    private List<ListBean> list;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

    
        private String batchUID;
        private int voucherType;
        private String deductionValue;
        private double paymentAmountThreshold;
        private String validDays;
        private int status;
        private int leftNum;
        private String assignedNum;
        private String expiredNum;
        private String usedNum;

        public String getBatchUID() {
            return batchUID;
        }

        public int getVoucherType() {
            return voucherType;
        }

        public String getDeductionValue() {
            return deductionValue;
        }

        public double getPaymentAmountThreshold() {
            return paymentAmountThreshold;
        }

        public String getValidDays() {
            return validDays;
        }

        public int getStatus() {
            return status;
        }

        public int getLeftNum() {
            return leftNum;
        }

        public String getAssignedNum() {
            return assignedNum;
        }

        public String getExpiredNum() {
            return expiredNum;
        }

        public String getUsedNum() {
            return usedNum;
        }
    }

    public static class PageInfoBean implements Serializable {

    }
}
