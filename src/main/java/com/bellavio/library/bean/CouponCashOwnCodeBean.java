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

        public String getBatchUID() {
            return batchUID;
        }

        private String deductionValue;

        public String getDeductionValue() {
            return deductionValue;
        }

        private String paymentAmountThreshold;

        public String getPaymentAmountThreshold() {
            return paymentAmountThreshold;
        }

        private int validDays;

        public int getValidDays() {
            return validDays;
        }

        private int voucherType;

        public int getVoucherType() {
            return voucherType;
        }

        private int status;

        public int getStatus() {
            return status;
        }

        private int leftNum;

        public int getLeftNum() {
            return leftNum;
        }

        private int assignedNum;

        public int getAssignedNum() {
            return assignedNum;
        }

        private int expiredNum;

        public int getExpiredNum() {
            return expiredNum;
        }

        private int usedNum;

        public int getUsedNum() {
            return usedNum;
        }
    }

    public static class PageInfoBean implements Serializable {

        private int totalCount;

        public int getTotalCount() {
            return totalCount;
        }

    }
}
