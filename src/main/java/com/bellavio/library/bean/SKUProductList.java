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

        private String storeCategoryName;

        public String getStoreCategoryName() {
            return storeCategoryName;
        }

        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        private String storeID;

        public String getStoreID() {
            return storeID;
        }

        public void setStoreID(String storeID) {
            this.storeID = storeID;
        }

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private int itemType;

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        private String mobileDescription;

        public String getMobileDescription() {
            return mobileDescription;
        }

        public void setMobileDescription(String mobileDescription) {
            this.mobileDescription = mobileDescription;
        }

        private String description;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        private String salesOutletUID;

        public String getSalesOutletUID() {
            return salesOutletUID;
        }

        public void setSalesOutletUID(String salesOutletUID) {
            this.salesOutletUID = salesOutletUID;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUniqueID(String uniqueID) {
            this.uniqueID = uniqueID;
        }

        public void setDefaultPrice(String defaultPrice) {
            this.defaultPrice = defaultPrice;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public void setProductPictures(String productPictures) {
            this.productPictures = productPictures;
        }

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
