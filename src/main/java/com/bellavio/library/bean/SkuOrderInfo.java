package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SkuOrderInfo implements Serializable {

    private ArrayList<SkuOrderInfo.ListBean> list;

    public ArrayList<SkuOrderInfo.ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<SkuOrderInfo.ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

    
        private double payAmount;
        private String salesOderUID;
        private String uid;
        private String salesOrderCode;
        private String consumerCode;
        private String createTime;
        private double status;
        private String salesOrderUID;
        private int closedTime;
        private int salesOrderType;
        private int salesOrderStatus;
        private int salesOrderCloseType;
        private String salesOutletName;
        private String firstProductName;
        private String logo;
        private String productCount;
        private int deliverMethodType;
        private boolean refunding;
        private double refundAmount;
        private String promotionGroupName;
        private boolean prepayOrder;
        private String deliveryCode;
        private String promotionUID;
        private String salesOutletUID;

        public double getPayAmount() {
            return payAmount;
        }

        public String getSalesOderUID() {
            return salesOderUID;
        }

        public String getUid() {
            return uid;
        }

        public String getSalesOrderCode() {
            return salesOrderCode;
        }

        public String getConsumerCode() {
            return consumerCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getStatus() {
            return status;
        }

        public String getSalesOrderUID() {
            return salesOrderUID;
        }

        public int getClosedTime() {
            return closedTime;
        }

        public int getSalesOrderType() {
            return salesOrderType;
        }

        public int getSalesOrderStatus() {
            return salesOrderStatus;
        }

        public void setSalesOrderStatus(int salesOrderStatus) {
            this.salesOrderStatus = salesOrderStatus;
        }

        public int getSalesOrderCloseType() {
            return salesOrderCloseType;
        }

        public void setSalesOrderCloseType(int salesOrderCloseType) {
            this.salesOrderCloseType = salesOrderCloseType;
        }

        public String getSalesOutletName() {
            return salesOutletName;
        }

        public String getFirstProductName() {
            return firstProductName;
        }

        public String getLogo() {
            return logo;
        }

        public String getProductCount() {
            return productCount;
        }

        public int getDeliverMethodType() {
            return deliverMethodType;
        }

        public boolean isRefunding() {
            return refunding;
        }

        public double getRefundAmount() {
            return refundAmount;
        }

        public String getPromotionGroupName() {
            return promotionGroupName;
        }

        public boolean isPrepayOrder() {
            return prepayOrder;
        }

        public String getDeliveryCode() {
            return deliveryCode;
        }

        public String getPromotionUID() {
            return promotionUID;
        }

        public String getSalesOutletUID() {
            return salesOutletUID;
        }
    

        public void setClosedTime(int closedTime) {
            this.closedTime = closedTime;
        }
    }
}
