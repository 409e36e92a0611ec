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

    
        private String status;
        private String name;
        private String defaultPrice;
        private String productPictures;
        private String stock;
        private String uniqueID;
        private String storeID;
        private int commoditynum;
        private String id;
        private int itemType;
        private String mobileDescription;
        private String description;
        private String salesOutletUID;
        private String storeCategoryName;
        private String isPrefer;
        private String supportRCCategory;
        private double paymentAmountThreshold;
        private double deductionValue;

        public String getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDefaultPrice() {
            return defaultPrice;
        }

        public void setDefaultPrice(String defaultPrice) {
            this.defaultPrice = defaultPrice;
        }

        public String getProductPictures() {
            return productPictures;
        }

        public void setProductPictures(String productPictures) {
            this.productPictures = productPictures;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getUniqueID() {
            return uniqueID;
        }

        public void setUniqueID(String uniqueID) {
            this.uniqueID = uniqueID;
        }

        public String getStoreID() {
            return storeID;
        }

        public int getCommoditynum() {
            return commoditynum;
        }

        public void setCommoditynum(int commoditynum) {
            this.commoditynum = commoditynum;
        }

        public String getId() {
            return id;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setMobileDescription(String mobileDescription) {
            this.mobileDescription = mobileDescription;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setSalesOutletUID(String salesOutletUID) {
            this.salesOutletUID = salesOutletUID;
        }

        public String getStoreCategoryName() {
            return storeCategoryName;
        }

        public String getIsPrefer() {
            return isPrefer;
        }

        public String getSupportRCCategory() {
            return supportRCCategory;
        }

        public double getPaymentAmountThreshold() {
            return paymentAmountThreshold;
        }

        public double getDeductionValue() {
            return deductionValue;
        }
    

        public void setStoreID(String storeID) {
            this.storeID = storeID;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
