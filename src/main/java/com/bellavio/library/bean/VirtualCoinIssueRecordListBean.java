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
        private String quantity;
        private String status;
        private String date;

        public String getVirtualCoinName() {
            return virtualCoinName;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getStatus() {
            return status;
        }

        public String getDate() {
            return date;
        }
    }
}
