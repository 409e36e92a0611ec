package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class SKUProductList implements Serializable {

    private List<SKUProductList.ListBean> extTwoList;
    private List<SKUProductList.ListBean> list;
    private List<SKUProductList.ListBean> extList;

    public List<SKUProductList.ListBean> getExtTwoList() {
        return extTwoList;
    }

    public void setExtTwoList(List<SKUProductList.ListBean> extTwoList) {
        this.extTwoList = extTwoList;
    }

    public List<SKUProductList.ListBean> getList() {
        return list;
    }

    public void setList(List<SKUProductList.ListBean> list) {
        this.list = list;
    }

    public List<SKUProductList.ListBean> getExtList() {
        return extList;
    }

    public void setExtList(List<SKUProductList.ListBean> extList) {
        this.extList = extList;
    }

    public static class ListBean implements Serializable {

        private String uniqueID;

        public String getUniqueID() {
            return uniqueID;
        }

        private String isPrefer;

        public String getIsPrefer() {
            return isPrefer;
        }

        private String stock;

        public String getStock() {
            return stock;
        }

        private String supportRCCategory;

        public String getSupportRCCategory() {
            return supportRCCategory;
        }

        private String name;

        public String getName() {
            return name;
        }

        private String productPictures;

        public String getProductPictures() {
            return productPictures;
        }

        private String defaultPrice;

        public String getDefaultPrice() {
            return defaultPrice;
        }

        private int commoditynum;

        public int getCommoditynum() {
            return commoditynum;
        }

        public void setCommoditynum(int commoditynum) {
            this.commoditynum = commoditynum;
        }
    }
}
