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

        private String totalRewardAmount;

        public String getTotalRewardAmount() {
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

        public static class ListBean implements Serializable {

            private boolean transferCard;

            public boolean isTransferCard() {
                return transferCard;
            }

            private String code;

            public String getCode() {
                return code;
            }

            private String totalRewardAmount;

            public String getTotalRewardAmount() {
                return totalRewardAmount;
            }

            private String balance;

            public String getBalance() {
                return balance;
            }

            private int status;

            public int getStatus() {
                return status;
            }
        }
    }
}
