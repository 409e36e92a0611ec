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
        private String logo;
        private String name;
        private int categoryTagName;
        private String openTime;
        private String closeTime;
        private boolean isOpen;

        public String getSalesOutUid() {
            return salesOutUid;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public int getCategoryTagName() {
            return categoryTagName;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public boolean isIsOpen() {
            return isOpen;
        }
    }
}
