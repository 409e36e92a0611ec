package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class VirtualCoinIssueRecordListBean implements Serializable {

    private List<VirtualCoinIssueRecordBean> list;

    public List<VirtualCoinIssueRecordBean> getList() {
        return list;
    }

    public void setList(List<VirtualCoinIssueRecordBean> list) {
        this.list = list;
    }

    public static class VirtualCoinIssueRecordBean implements Serializable {

    }
}
