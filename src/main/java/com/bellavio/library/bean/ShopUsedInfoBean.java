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

        private String totalPrice;

        public String getTotalPrice() {
            return totalPrice;
        }

        private String promotionGroupName;

        public String getPromotionGroupName() {
            return promotionGroupName;
        }

        private String redEenvelopePrice;

        public String getRedEenvelopePrice() {
            return redEenvelopePrice;
        }

        private String price;

        public String getPrice() {
            return price;
        }

        private boolean isSubsidy;

        public boolean isIsSubsidy() {
            return isSubsidy;
        }
    }

    public static class PageInfoBean implements Serializable {

        private int totalCount;

        public int getTotalCount() {
            return totalCount;
        }
    }
}
