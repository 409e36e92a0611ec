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

    }

    public static class VirtualCoinExchangeRecordBean implements Serializable {

    }
}
