package com.bellavio.library.bean;

import java.io.Serializable;

public class SpecialRechargeListBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private java.util.List<ListBean> list;
        private int effectiveNumber;
        private double effectiveBalance;

        public java.util.List<ListBean> getList() {
            return list;
        }

        public int getEffectiveNumber() {
            return effectiveNumber;
        }

        public double getEffectiveBalance() {
            return effectiveBalance;
        }

        public static class ListBean implements Serializable {

            private String tagName;

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            private String code;

            public String getCode() {
                return code;
            }

            private String totalAmount;

            public String getTotalAmount() {
                return totalAmount;
            }

            private String balanceAmount;

            public String getBalanceAmount() {
                return balanceAmount;
            }

            private String expireTime;

            public String getExpireTime() {
                return expireTime;
            }

            private int status;

            public int getStatus() {
                return status;
            }

            public String getTagName() {
                return tagName;
            }
        }
    }
}
