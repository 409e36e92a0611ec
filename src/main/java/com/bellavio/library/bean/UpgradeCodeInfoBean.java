/*
 * Holds two independent rule records, one tied to a consume total and one to a recharge-card
 * total, each pairing string amounts with an int quantity. The outer object only stores and
 * returns the two nested beans and does no arithmetic. Any comparison of the string amounts, or of
 * a quantity against them, must parse them somewhere else. Either nested bean stays null until its
 * setter is called.
 */
package com.bellavio.library.bean;

public class UpgradeCodeInfoBean {

    private ConsumeAmountRuleInfoBean consumeAmountRuleInfo;
    private RechargeCardRuleInfoBean rechargeCardRuleInfo;

    public ConsumeAmountRuleInfoBean getConsumeAmountRuleInfo() {
        return consumeAmountRuleInfo;
    }

    public void setConsumeAmountRuleInfo(ConsumeAmountRuleInfoBean consumeAmountRuleInfo) {
        this.consumeAmountRuleInfo = consumeAmountRuleInfo;
    }

    public RechargeCardRuleInfoBean getRechargeCardRuleInfo() {
        return rechargeCardRuleInfo;
    }

    public void setRechargeCardRuleInfo(RechargeCardRuleInfoBean rechargeCardRuleInfo) {
        this.rechargeCardRuleInfo = rechargeCardRuleInfo;
    }

    /**
     * Has the same shape as ConsumeAmountRuleInfoBean except for its first field. The amounts stay
     * strings, so a value such as "100.00" keeps its exact text.
     */
    public static class RechargeCardRuleInfoBean {

        private String rechargeCardTotalAmount;
        private String amount;
        /**
         * This is a primitive int, so it reads 0 rather than null when it was never set.
         */
        private int upgradaCodeQuantity;

        public String getRechargeCardTotalAmount() {
            return rechargeCardTotalAmount;
        }

        public void setRechargeCardTotalAmount(String rechargeCardTotalAmount) {
            this.rechargeCardTotalAmount = rechargeCardTotalAmount;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getUpgradaCodeQuantity() {
            return upgradaCodeQuantity;
        }

        public void setUpgradaCodeQuantity(int upgradaCodeQuantity) {
            this.upgradaCodeQuantity = upgradaCodeQuantity;
        }
    }

    public static class ConsumeAmountRuleInfoBean {

        private String userConsumeTotalAmount;
        private String amount;
        /**
         * Like the recharge-card quantity, this defaults to 0.
         */
        private int upgradaCodeQuantity;

        public String getUserConsumeTotalAmount() {
            return userConsumeTotalAmount;
        }

        public void setUserConsumeTotalAmount(String userConsumeTotalAmount) {
            this.userConsumeTotalAmount = userConsumeTotalAmount;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getUpgradaCodeQuantity() {
            return upgradaCodeQuantity;
        }

        public void setUpgradaCodeQuantity(int upgradaCodeQuantity) {
            this.upgradaCodeQuantity = upgradaCodeQuantity;
        }
    }
}
