package com.bellavio.library.bean;

import java.util.List;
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

    
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    
        public static class ListBean implements Serializable {
        
            private String code;
            private double totalAmount;
            private double balanceAmount;
            private String expireTime;
            private int status;
            private String tagName;

            public String getCode() {
                return code;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public double getBalanceAmount() {
                return balanceAmount;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public int getStatus() {
                return status;
            }

            public String getTagName() {
                return tagName;
            }
        }
}
}
