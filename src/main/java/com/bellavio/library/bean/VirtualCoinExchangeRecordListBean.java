package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class VirtualCoinExchangeRecordListBean implements Serializable {

    private List<VirtualCoinExchangeRecordBean> list;

    public List<VirtualCoinExchangeRecordBean> getList() {
        return list;
    }

    public void setList(List<VirtualCoinExchangeRecordBean> list) {
        this.list = list;
    }

    public static class VirtualCoinRuleBean implements Serializable {

        private String exchangeText;

        public String getExchangeText() {
            return exchangeText;
        }
    }

    public static class VirtualCoinExchangeRecordBean implements Serializable {

        private String virtualCoinName;

        public String getVirtualCoinName() {
            return virtualCoinName;
        }

        private String account;

        public String getAccount() {
            return account;
        }

        private String date;

        public String getDate() {
            return date;
        }

        private VirtualCoinRuleBean rule;

        public VirtualCoinRuleBean getRule() {
            return rule;
        }

        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
