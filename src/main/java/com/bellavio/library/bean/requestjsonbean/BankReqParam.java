package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class BankReqParam implements Serializable {

    private String channelUID;
    private int pageSize;
    private int pageIndex;
    private List<String> balanceTypes;
    private String userCode;
    private DetailsBean details;
    private String userUID;
    private ArrayList<BankInfoList> list;
    private String bankAccountUID;

    public void setChannelUID(String channelUID) {
        this.channelUID = channelUID;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setBalanceTypes(List<String> balanceTypes) {
        this.balanceTypes = balanceTypes;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public DetailsBean getDetails() {
        return details;
    }

    public void setDetails(DetailsBean details) {
        this.details = details;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public ArrayList<BankInfoList> getList() {
        return list;
    }

    public void setList(ArrayList<BankInfoList> list) {
        this.list = list;
    }

    public void setBankAccountUID(String bankAccountUID) {
        this.bankAccountUID = bankAccountUID;
    }

    public static class CashDetailsBean implements Serializable {

        public static class CashDetailList implements Serializable {

            private int budgetTypeX;

            public int getBudgetTypeX() {
                return budgetTypeX;
            }

            private String operationDescription;

            public String getOperationDescription() {
                return operationDescription;
            }

            private String amount;

            public String getAmount() {
                return amount;
            }

            private String createTime;

            public String getCreateTime() {
                return createTime;
            }
        }
    }

    public static class AccountDetailsBean implements Serializable {

        public static class AccountDetailList implements Serializable {

        private int budgetTypeX;

        public int getBudgetTypeX() {
            return budgetTypeX;
        }

        private String operationDescription;

        public String getOperationDescription() {
            return operationDescription;
        }

        private String amount;

        public String getAmount() {
            return amount;
        }

        private String createTime;

        public String getCreateTime() {
            return createTime;
        }
    }
    }

    public static class BankInfoList implements Serializable {

        private String uid;
        private String bankName;
        private String bankLogoURL;
        private String accountNO;
        private String accountName;
        private boolean isDefault;

        public String getUid() {
            return uid;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankLogoURL() {
            return bankLogoURL;
        }

        public String getAccountNO() {
            return accountNO;
        }

        public String getAccountName() {
            return accountName;
        }

        public boolean isDefault() {
            return isDefault;
        }
    }

    public static class DetailsBean implements Serializable {

        @com.google.gson.annotations.SerializedName("list")
        private List<AccountDetailsBean.AccountDetailList> listX;

        public List<AccountDetailsBean.AccountDetailList> getListX() {
            return listX;
        }
    }
}
