package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class CouponCenterBean implements Serializable {

    private List<ListBean> list;
    private String categoryUniqueID;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getCategoryUniqueID() {
        return categoryUniqueID;
    }

    public void setCategoryUniqueID(String categoryUniqueID) {
        this.categoryUniqueID = categoryUniqueID;
    }

    public static class ListBean implements Serializable {

        private String name;
        private String linkUrl;

        public String getName() {
            return name;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        private String pictureUrl;

        public String getPictureUrl() {
            return pictureUrl;
        }
    }
}
