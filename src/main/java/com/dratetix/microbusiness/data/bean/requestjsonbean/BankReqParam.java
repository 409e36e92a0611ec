package com.dratetix.microbusiness.data.bean.requestjsonbean;

import java.util.List;

/**
 * Cash account request and answer: the cash account lines (CashDetailsBean).
 */
public class BankReqParam {
    private CashDetailsBean cashDetails;

    public CashDetailsBean getCashDetails() {
        return cashDetails;
    }

    public void setCashDetails(CashDetailsBean cashDetails) {
        this.cashDetails = cashDetails;
    }

    public static class CashDetailsBean {
        private List<CashDetailList> list;

        public List<CashDetailList> getList() {
            return list;
        }

        public void setList(List<CashDetailList> list) {
            this.list = list;
        }

        public static class CashDetailList {
            private int budgetTypeX;
            private String operationTypeX;
            private String operateNode;
            private double amount;
            private String createTime;

            public int getBudgetTypeX() {
                return budgetTypeX;
            }

            public void setBudgetTypeX(int budgetTypeX) {
                this.budgetTypeX = budgetTypeX;
            }

            public String getOperationTypeX() {
                return operationTypeX;
            }

            public void setOperationTypeX(String operationTypeX) {
                this.operationTypeX = operationTypeX;
            }

            public String getOperateNode() {
                return operateNode;
            }

            public void setOperateNode(String operateNode) {
                this.operateNode = operateNode;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
