package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class SkuWithdrawalInfo implements Serializable {

    private List<SkuWithdrawalInfo.WithdrawalsRecordInfoBean> withdrawalsRecordInfo;

    public List<SkuWithdrawalInfo.WithdrawalsRecordInfoBean> getWithdrawalsRecordInfo() {
        return withdrawalsRecordInfo;
    }

    public void setWithdrawalsRecordInfo(List<SkuWithdrawalInfo.WithdrawalsRecordInfoBean> withdrawalsRecordInfo) {
        this.withdrawalsRecordInfo = withdrawalsRecordInfo;
    }

    public static class WithdrawalsRecordInfoBean implements Serializable {

    
        private String uniqueID;
        private double withdrawAmount;
        private String applyTime;
        private String withdrawStatusName;
        private String bankLogo;

        public String getUniqueID() {
            return uniqueID;
        }

        public double getWithdrawAmount() {
            return withdrawAmount;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getWithdrawStatusName() {
            return withdrawStatusName;
        }

        public String getBankLogo() {
            return bankLogo;
        }
    }
}
