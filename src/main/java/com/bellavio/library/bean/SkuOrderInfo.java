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

        private String salesOrderCode;

        public String getSalesOrderCode() {
            return salesOrderCode;
        }

        private String consumerCode;

        public String getConsumerCode() {
            return consumerCode;
        }

        private double status;

        public double getStatus() {
            return status;
        }

        private String salesOderUID;

        public String getSalesOderUID() {
            return salesOderUID;
        }

        private String uid;

        public String getUid() {
            return uid;
        }

        private int salesOrderType;

        public int getSalesOrderType() {
            return salesOrderType;
        }

        private int salesOrderStatus;

        public int getSalesOrderStatus() {
            return salesOrderStatus;
        }

        private int salesOrderCloseType;

        public int getSalesOrderCloseType() {
            return salesOrderCloseType;
        }

        private String salesOutletName;

        public String getSalesOutletName() {
            return salesOutletName;
        }

        private double payAmount;

        public double getPayAmount() {
            return payAmount;
        }

        private String firstProductName;

        public String getFirstProductName() {
            return firstProductName;
        }

        private String logo;

        public String getLogo() {
            return logo;
        }

        private int productCount;

        public int getProductCount() {
            return productCount;
        }

        private int deliverMethodType;

        public int getDeliverMethodType() {
            return deliverMethodType;
        }

        private String createTime;

        public String getCreateTime() {
            return createTime;
        }

        private long closedTime;

        public long getClosedTime() {
            return closedTime;
        }

        public void setClosedTime(long closedTime) {
            this.closedTime = closedTime;
        }

        public void setSalesOrderStatus(int salesOrderStatus) {
            this.salesOrderStatus = salesOrderStatus;
        }

        public void setSalesOrderCloseType(int salesOrderCloseType) {
            this.salesOrderCloseType = salesOrderCloseType;
        }

        private boolean refunding;

        public boolean isRefunding() {
            return refunding;
        }

        private double refundAmount;

        public double getRefundAmount() {
            return refundAmount;
        }

        private String promotionGroupName;

        public String getPromotionGroupName() {
            return promotionGroupName;
        }

        private boolean prepayOrder;

        public boolean isPrepayOrder() {
            return prepayOrder;
        }

        private String salesOrderUID;

        public String getSalesOrderUID() {
            return salesOrderUID;
        }

        private String deliveryCode;

        public String getDeliveryCode() {
            return deliveryCode;
        }

        private String promotionUID;

        public String getPromotionUID() {
            return promotionUID;
        }

        private String salesOutletUID;

        public String getSalesOutletUID() {
            return salesOutletUID;
        }
    }
}
