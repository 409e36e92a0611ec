package com.dratetix.microbusiness.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's shop orders: the total and the orders (ListBean) of the page.
 */
public class SkuOrderInfo {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String salesOrderUID;
        private String salesOrderCode;
        private String salesOutletName;
        private String logo;
        private String mobile;
        private String deliveryCode;
        private String createTime;
        private int salesOrderStatus;
        private int salesOrderType;
        private int deliverMethodType;
        private Double salesOrderCloseType;
        private int productCount;
        private double totalAmount;
        private double payAmount;
        private int myPosition;

        public String getSalesOrderUID() {
            return salesOrderUID;
        }

        public void setSalesOrderUID(String salesOrderUID) {
            this.salesOrderUID = salesOrderUID;
        }

        public String getSalesOrderCode() {
            return salesOrderCode;
        }

        public void setSalesOrderCode(String salesOrderCode) {
            this.salesOrderCode = salesOrderCode;
        }

        public String getSalesOutletName() {
            return salesOutletName;
        }

        public void setSalesOutletName(String salesOutletName) {
            this.salesOutletName = salesOutletName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getDeliveryCode() {
            return deliveryCode;
        }

        public void setDeliveryCode(String deliveryCode) {
            this.deliveryCode = deliveryCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getSalesOrderStatus() {
            return salesOrderStatus;
        }

        public void setSalesOrderStatus(int salesOrderStatus) {
            this.salesOrderStatus = salesOrderStatus;
        }

        public int getSalesOrderType() {
            return salesOrderType;
        }

        public void setSalesOrderType(int salesOrderType) {
            this.salesOrderType = salesOrderType;
        }

        public int getDeliverMethodType() {
            return deliverMethodType;
        }

        public void setDeliverMethodType(int deliverMethodType) {
            this.deliverMethodType = deliverMethodType;
        }

        public Double getSalesOrderCloseType() {
            return salesOrderCloseType;
        }

        public void setSalesOrderCloseType(Double salesOrderCloseType) {
            this.salesOrderCloseType = salesOrderCloseType;
        }

        public int getProductCount() {
            return productCount;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public int getMyPosition() {
            return myPosition;
        }

        public void setMyPosition(int myPosition) {
            this.myPosition = myPosition;
        }
    }
}
