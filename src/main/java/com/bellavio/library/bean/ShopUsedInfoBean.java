package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class ShopUsedInfoBean implements Serializable {

    private PageInfoBean pageInfo;
    private List<ListBean> list;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

    
        private double totalPrice;
        private String promotionGroupName;
        private double redEenvelopePrice;
        private double price;
        private boolean isSubsidy;

        public double getTotalPrice() {
            return totalPrice;
        }

        public String getPromotionGroupName() {
            return promotionGroupName;
        }

        public double getRedEenvelopePrice() {
            return redEenvelopePrice;
        }

        public double getPrice() {
            return price;
        }

        public boolean isIsSubsidy() {
            return isSubsidy;
        }
    }

    public static class PageInfoBean implements Serializable {

    }
}
