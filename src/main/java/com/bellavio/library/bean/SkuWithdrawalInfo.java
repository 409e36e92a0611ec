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

        public String getUniqueID() {
            return uniqueID;
        }

        private String withdrawAmount;

        public String getWithdrawAmount() {
            return withdrawAmount;
        }

        private String applyTime;

        public String getApplyTime() {
            return applyTime;
        }

        private String withdrawStatusName;

        public String getWithdrawStatusName() {
            return withdrawStatusName;
        }

        private String bankLogo;

        public String getBankLogo() {
            return bankLogo;
        }
    }
}
