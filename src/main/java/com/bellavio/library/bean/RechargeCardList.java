package com.bellavio.library.bean;

import java.io.Serializable;

public class RechargeCardList implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class RechargeCardListBean implements Serializable {

        private String code;

        public String getCode() {
            return code;
        }

        private double totalRewardAmount;

        public double getTotalRewardAmount() {
            return totalRewardAmount;
        }

        private String userName;

        public String getUserName() {
            return userName;
        }

        private String status;

        public String getStatus() {
            return status;
        }
    }

    public static class DataBean implements Serializable {

        private java.util.List<ListBean> list;
        private int effectiveNumber;
        private double effectiveBalance;
        private boolean open;

        public java.util.List<ListBean> getList() {
            return list;
        }

        public int getEffectiveNumber() {
            return effectiveNumber;
        }

        public double getEffectiveBalance() {
            return effectiveBalance;
        }

        public boolean isOpen() {
            return open;
        }

        public static class ListBean implements Serializable {

            private String uid;

            public String getUid() {
                return uid;
            }

            private boolean transferCard;

            public void setTransferCard(boolean transferCard) {
                this.transferCard = transferCard;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setTotalRewardAmount(double totalRewardAmount) {
                this.totalRewardAmount = totalRewardAmount;
            }

            public void setBalance(double balance) {
                this.balance = balance;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public boolean isTransferCard() {
                return transferCard;
            }

            private String code;

            public String getCode() {
                return code;
            }

            private double totalRewardAmount;

            public double getTotalRewardAmount() {
                return totalRewardAmount;
            }

            private double balance;

            public double getBalance() {
                return balance;
            }

            private int status;

            public int getStatus() {
                return status;
            }
        }
    }
}
