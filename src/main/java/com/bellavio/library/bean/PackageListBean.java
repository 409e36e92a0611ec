package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class PackageListBean implements Serializable {

    private List<PackageListBean.ListBean> list;

    public List<PackageListBean.ListBean> getList() {
        return list;
    }

    public void setList(List<PackageListBean.ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

    
        private String promotionGroupName;
        private String cityName;
        private int status;
        private String promotionGroupUID;
        private String userPromotionGroupUID;
        private String promotionUID;
        private int useStatus;

        public String getPromotionGroupName() {
            return promotionGroupName;
        }

        public String getCityName() {
            return cityName;
        }

        public int getStatus() {
            return status;
        }

        public String getPromotionGroupUID() {
            return promotionGroupUID;
        }

        public String getUserPromotionGroupUID() {
            return userPromotionGroupUID;
        }

        public String getPromotionUID() {
            return promotionUID;
        }

        public int getUseStatus() {
            return useStatus;
        }
    }
}
