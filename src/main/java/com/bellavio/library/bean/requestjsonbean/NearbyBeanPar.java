package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class NearbyBeanPar implements Serializable {

    private int pageIndex;
    private int cityID;
    private int districtID;
    private int pageSize;
    private int sort;
    private int[] salesOutletType;
    private String minConsumerPrice;
    private String maxConsumerPrice;
    private int businessCategoryID;
    private double[] coordinates;

    public void setCoordinates(double[] coordinates) {
        this.coordinates = coordinates;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public void setDistrictID(int districtID) {
        this.districtID = districtID;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSalesOutletType(int[] salesOutletType) {
        this.salesOutletType = salesOutletType;
    }

    public void setMinConsumerPrice(String minConsumerPrice) {
        this.minConsumerPrice = minConsumerPrice;
    }

    public void setMaxConsumerPrice(String maxConsumerPrice) {
        this.maxConsumerPrice = maxConsumerPrice;
    }

    public void setBusinessCategoryID(int businessCategoryID) {
        this.businessCategoryID = businessCategoryID;
    }
}
