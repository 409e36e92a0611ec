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

        public String getPromotionGroupName() {
            return promotionGroupName;
        }

        private String cityName;

        public String getCityName() {
            return cityName;
        }

        private int status;

        public int getStatus() {
            return status;
        }

        private String promotionGroupUID;

        public String getPromotionGroupUID() {
            return promotionGroupUID;
        }

        private String userPromotionGroupUID;

        public String getUserPromotionGroupUID() {
            return userPromotionGroupUID;
        }

        private String promotionUID;

        public String getPromotionUID() {
            return promotionUID;
        }

        private int useStatus;

        public int getUseStatus() {
            return useStatus;
        }
    }
}
