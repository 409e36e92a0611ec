package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class RechargeStoreBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String salesOutUid;

        public String getSalesOutUid() {
            return salesOutUid;
        }

        private String logo;

        public String getLogo() {
            return logo;
        }

        private String name;

        public String getName() {
            return name;
        }

        private java.util.List<String> categoryTagName;

        public java.util.List<String> getCategoryTagName() {
            return categoryTagName;
        }

        private String openTime;

        public String getOpenTime() {
            return openTime;
        }

        private String closeTime;

        public String getCloseTime() {
            return closeTime;
        }

        private boolean isOpen;

        public boolean isIsOpen() {
            return isOpen;
        }
    }
}
