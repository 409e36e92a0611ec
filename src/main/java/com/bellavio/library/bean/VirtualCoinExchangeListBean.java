/*
 * Models one page of exchange records: a page-info object plus a list of VirtualCoinExchangeBean
 * entries, each of which may carry a nested rule. The page info is typed as
 * UpgradeCodeListBean.PageInfoBean, not the PageInfoBean declared here, so the paging fields this
 * class exposes are the ones in that other class. All counts and quantities in the entries are
 * strings, so callers must parse them before doing arithmetic.
 */
package com.bellavio.library.bean;

import java.util.List;

public class VirtualCoinExchangeListBean {

    private UpgradeCodeListBean.PageInfoBean pageInfo;
    /**
     * May be null if never set. The getter returns the stored list itself, so changes made through
     * it show up here.
     */
    private List<VirtualCoinExchangeBean> list;

    public UpgradeCodeListBean.PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(UpgradeCodeListBean.PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<VirtualCoinExchangeBean> getList() {
        return list;
    }

    public void setList(List<VirtualCoinExchangeBean> list) {
        this.list = list;
    }

    /**
     * A flat record of one exchange entry with thirteen fields. The accessors appear in a
     * different order from the fields, but each one pairs with the field of the same name.
     */
    public static class VirtualCoinExchangeBean {

        private String quantity;
        private String virtualCoinName;
        /**
         * quantity, usedQuantity and remainingQuantity are stored separately, and nothing here
         * keeps remainingQuantity equal to quantity minus usedQuantity. For example, "10", "3" and
         * "5" would be held as given.
         */
        private String usedQuantity;
        private String virtualCoinUID;
        private String remainingQuantity;
        private String userUID;
        private String uid;
        private String userCode;
        /**
         * Typed as the private nested VirtualCoinRuleBean, so code outside this file can hold the
         * value returned by getVirtualCoinRule only through a supertype such as Object.
         */
        private VirtualCoinRuleBean virtualCoinRule;
        private String status;
        private String account;
        /**
         * maxNum and num are strings like the rest. Compare them only after parsing, because
         * string order puts "9" after "10".
         */
        private String maxNum;
        private String num;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getMaxNum() {
            return maxNum;
        }

        public void setMaxNum(String maxNum) {
            this.maxNum = maxNum;
        }

        public String getVirtualCoinName() {
            return virtualCoinName;
        }

        public void setVirtualCoinName(String virtualCoinName) {
            this.virtualCoinName = virtualCoinName;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getVirtualCoinUID() {
            return virtualCoinUID;
        }

        public void setVirtualCoinUID(String virtualCoinUID) {
            this.virtualCoinUID = virtualCoinUID;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public VirtualCoinRuleBean getVirtualCoinRule() {
            return virtualCoinRule;
        }

        public void setVirtualCoinRule(VirtualCoinRuleBean virtualCoinRule) {
            this.virtualCoinRule = virtualCoinRule;
        }

        public String getUserUID() {
            return userUID;
        }

        public void setUserUID(String userUID) {
            this.userUID = userUID;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getRemainingQuantity() {
            return remainingQuantity;
        }

        public void setRemainingQuantity(String remainingQuantity) {
            this.remainingQuantity = remainingQuantity;
        }

        public String getUsedQuantity() {
            return usedQuantity;
        }

        public void setUsedQuantity(String usedQuantity) {
            this.usedQuantity = usedQuantity;
        }
    }

    /**
     * Holds a total count and a page count as ints, which default to 0 when absent.
     */
    public static class PageInfoBean {

        private int totalCount;
        private int pageCount;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }
    }

    /**
     * Holds four string rule values for an entry. Like the entry fields, they get no parsing or
     * checks.
     */
    private static class VirtualCoinRuleBean {

        private String exchangeIntegral;
        private String exchangeCoin;
        private String activateDay;
        private String activateCount;

        public String getExchangeIntegral() {
            return exchangeIntegral;
        }

        public void setExchangeIntegral(String exchangeIntegral) {
            this.exchangeIntegral = exchangeIntegral;
        }

        public String getExchangeCoin() {
            return exchangeCoin;
        }

        public void setExchangeCoin(String exchangeCoin) {
            this.exchangeCoin = exchangeCoin;
        }

        public String getActivateDay() {
            return activateDay;
        }

        public void setActivateDay(String activateDay) {
            this.activateDay = activateDay;
        }

        public String getActivateCount() {
            return activateCount;
        }

        public void setActivateCount(String activateCount) {
            this.activateCount = activateCount;
        }
    }
}
