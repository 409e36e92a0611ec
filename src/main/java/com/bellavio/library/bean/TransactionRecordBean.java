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
        private String description;
        private double payAmount;
        private String createTime;

        public int getIsBorrow() {
            return isBorrow;
        }

        public String getDescription() {
            return description;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
