package com.bellavio.library.bean;

import java.io.Serializable;

public class StoreListBean implements Serializable {

    private String salesOutletUniqueID;
    private String storeName;
    private int orderCount;
    private double discountPrice;
    private String logo;

    public String getSalesOutletUniqueID() {
        return salesOutletUniqueID;
    }

    public void setSalesOutletUniqueID(String salesOutletUniqueID) {
        this.salesOutletUniqueID = salesOutletUniqueID;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
