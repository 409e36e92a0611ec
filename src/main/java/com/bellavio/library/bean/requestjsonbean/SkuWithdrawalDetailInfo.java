/*
 * Describes one withdrawal: its amount, bank name, account number, note, description, apply time,
 * withdrawal code and transaction number, plus a list of approval records held in a nested static
 * class. Both classes are plain mutable holders. The list, the times and the status codes are kept
 * exactly as set, with no ordering, parsing or lookup.
 */
package com.bellavio.library.bean.requestjsonbean;

import java.util.List;

public class SkuWithdrawalDetailInfo {

    /**
     * Held as a binary double, so a value such as 0.1 is kept as the nearest double rather than
     * exactly. Any rounding for display is left to the reader.
     */
    private double withdrawAmount;
    private String bankName;
    private String accountNO;
    private String withdrawNote;
    private String withdrawDescription;
    /**
     * Kept as text, with no date parsing here.
     */
    private String applyTime;
    private String withdrawCode;
    private String transactionNO;

    /**
     * Null until set. The list is stored and returned by reference, and no code here sorts records
     * by approveTime.
     */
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

    public String getTransactionNO() {
        return transactionNO;
    }

    public void setTransactionNO(String transactionNO) {
        this.transactionNO = transactionNO;
    }

    public List<WithdrawApproveRecordsBean> getWithdrawApproveRecords() {
        return withdrawApproveRecords;
    }

    public void setWithdrawApproveRecords(List<WithdrawApproveRecordsBean> withdrawApproveRecords) {
        this.withdrawApproveRecords = withdrawApproveRecords;
    }

    /**
     * One approval step, made up of a type code, a numeric status, its text description and an
     * approval time.
     */
    public static class WithdrawApproveRecordsBean {
        private int type;
        private int withdrawStatus;
        /**
         * Set independently of withdrawStatus, so nothing here keeps the text in step with the
         * code.
         */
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
