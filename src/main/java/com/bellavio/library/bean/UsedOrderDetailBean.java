package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class UsedOrderDetailBean implements Serializable {

    private String name;
    private String serviceCode;
    private int count;
    private double deductionValue;
    private String images;
    private List<OrderInfoBean> orderInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getDeductionValue() {
        return deductionValue;
    }

    public void setDeductionValue(double deductionValue) {
        this.deductionValue = deductionValue;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public List<OrderInfoBean> getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(List<OrderInfoBean> orderInfo) {
        this.orderInfo = orderInfo;
    }

    public static class OrderInfoBean implements Serializable {

        private String code;

        public String getCode() {
            return code;
        }

        private String deductionValue;

        public String getDeductionValue() {
            return deductionValue;
        }
    }
}
