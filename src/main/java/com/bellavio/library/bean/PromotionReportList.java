package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class PromotionReportList implements Serializable {

    private List<PromotionReportList.ListBean> list;

    public List<PromotionReportList.ListBean> getList() {
        return list;
    }

    public void setList(List<PromotionReportList.ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

    
        private String promotionName;
        private String userUniqueID;
        private String promotionUniqueID;

        public String getPromotionName() {
            return promotionName;
        }

        public String getUserUniqueID() {
            return userUniqueID;
        }

        public String getPromotionUniqueID() {
            return promotionUniqueID;
        }
    }
}
