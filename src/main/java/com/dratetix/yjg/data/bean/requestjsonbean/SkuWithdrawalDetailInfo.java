/*
 * Holds the details of one withdrawal as plain fields: its code, apply time, amount, description,
 * bank name, account number and note, plus a list of approval records held by the nested record
 * class. Every accessor reads or writes its field directly with no checks, so strings and the list
 * stay null and numbers stay 0 until set.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

import java.util.List;

public class SkuWithdrawalDetailInfo {
    private String withdrawCode;
    private String applyTime;
    /**
     * Kept as a double, so an amount such as 0.1 is held as the nearest binary value rather than
     * exactly; round before showing or comparing it.
     */
    private double withdrawAmount;
    private String withdrawDescription;
    private String bankName;
    private String accountNO;
    private String withdrawNote;
    private List<WithdrawApproveRecordsBean> withdrawApproveRecords;

    public double getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountNO() {
        return accountNO;
    }

    public void setAccountNO(String accountNO) {
        this.accountNO = accountNO;
    }

    public String getWithdrawNote() {
        return withdrawNote;
    }

    public void setWithdrawNote(String withdrawNote) {
        this.withdrawNote = withdrawNote;
    }

    public String getWithdrawDescription() {
        return withdrawDescription;
    }

    public void setWithdrawDescription(String withdrawDescription) {
        this.withdrawDescription = withdrawDescription;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getWithdrawCode() {
        return withdrawCode;
    }

    public void setWithdrawCode(String withdrawCode) {
        this.withdrawCode = withdrawCode;
    }

    /**
     * Returns the very list passed to the setter, not a copy, so changes a caller makes to it show
     * up here; null until set.
     */
    public List<WithdrawApproveRecordsBean> getWithdrawApproveRecords() {
        return withdrawApproveRecords;
    }

    public void setWithdrawApproveRecords(List<WithdrawApproveRecordsBean> withdrawApproveRecords) {
        this.withdrawApproveRecords = withdrawApproveRecords;
    }

    /**
     * One approval step of the withdrawal; an instance carries a type, a status code with its
     * text, and the time of the step.
     */
    public static class WithdrawApproveRecordsBean {


        private int type;
        /**
         * The numeric status and its readable text are set separately, so nothing here keeps them
         * in agreement.
         */
        private int withdrawStatus;
        private String withdrawStatusDescription;
        private String approveTime;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getWithdrawStatus() {
            return withdrawStatus;
        }

        public void setWithdrawStatus(int withdrawStatus) {
            this.withdrawStatus = withdrawStatus;
        }

        public String getWithdrawStatusDescription() {
            return withdrawStatusDescription;
        }

        public void setWithdrawStatusDescription(String withdrawStatusDescription) {
            this.withdrawStatusDescription = withdrawStatusDescription;
        }

        public String getApproveTime() {
            return approveTime;
        }

        public void setApproveTime(String approveTime) {
            this.approveTime = approveTime;
        }
    }
}
