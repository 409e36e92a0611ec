package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class TransactionRecordBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private int isBorrow;

        public int getIsBorrow() {
            return isBorrow;
        }

        private String description;

        public String getDescription() {
            return description;
        }

        private String payAmount;

        public String getPayAmount() {
            return payAmount;
        }

        private String createTime;

        public String getCreateTime() {
            return createTime;
        }
    }
}
