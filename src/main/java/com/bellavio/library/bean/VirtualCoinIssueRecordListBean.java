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

        private String virtualCoinName;

        public String getVirtualCoinName() {
            return virtualCoinName;
        }

        private String quantity;

        public String getQuantity() {
            return quantity;
        }

        private String status;

        public String getStatus() {
            return status;
        }

        private String date;

        public String getDate() {
            return date;
        }
    }
}
