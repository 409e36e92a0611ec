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

    public static class DataBean implements Serializable {

    
        public static class ListBean implements Serializable {
        
            private boolean transferCard;
            private String code;
            private double totalRewardAmount;
            private double balance;
            private int status;

            public boolean isTransferCard() {
                return transferCard;
            }

            public void setTransferCard(boolean transferCard) {
                this.transferCard = transferCard;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public double getTotalRewardAmount() {
                return totalRewardAmount;
            }

            public void setTotalRewardAmount(double totalRewardAmount) {
                this.totalRewardAmount = totalRewardAmount;
            }

            public double getBalance() {
                return balance;
            }

            public void setBalance(double balance) {
                this.balance = balance;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
}
}
