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
        private String account;
        private String date;
        private VirtualCoinExchangeRecordListBean.VirtualCoinRuleBean rule;
        private double amount;

        public String getVirtualCoinName() {
            return virtualCoinName;
        }

        public String getAccount() {
            return account;
        }

        public String getDate() {
            return date;
        }

        public VirtualCoinExchangeRecordListBean.VirtualCoinRuleBean getRule() {
            return rule;
        }

        public double getAmount() {
            return amount;
        }
    }
}
