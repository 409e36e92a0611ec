package com.dratetix.microbusiness.data.bean.requestjsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of a new shop order: store, outlet, how the goods are taken, its lines (SalesItem) and the amounts as text.
 */
public class AddSalesOrderPar implements Serializable {
    private String userUID;
    private String storeUID;
    private String salesOutletUID;
    private String clientSource;
    private String deliverMethodType;
    private String salesOutletType;
    private List<SalesItem> salesItems;
    private String remark;
    private String totalAmount;
    private String deliveryFee;
    private String payAmount;
    private String logisticsContactInfoUID;

    public String getUserUID() {
        return userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public String getStoreUID() {
        return storeUID;
    }

    public void setStoreUID(String storeUID) {
        this.storeUID = storeUID;
    }

    public String getSalesOutletUID() {
        return salesOutletUID;
    }

    public void setSalesOutletUID(String salesOutletUID) {
        this.salesOutletUID = salesOutletUID;
    }

    public String getClientSource() {
        return clientSource;
    }

    public void setClientSource(String clientSource) {
        this.clientSource = clientSource;
    }

    public String getDeliverMethodType() {
        return deliverMethodType;
    }

    public void setDeliverMethodType(String deliverMethodType) {
        this.deliverMethodType = deliverMethodType;
    }

    public String getSalesOutletType() {
        return salesOutletType;
    }

    public void setSalesOutletType(String salesOutletType) {
        this.salesOutletType = salesOutletType;
    }

    public List<SalesItem> getSalesItems() {
        return salesItems;
    }

    public void setSalesItems(List<SalesItem> salesItems) {
        this.salesItems = salesItems;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getLogisticsContactInfoUID() {
        return logisticsContactInfoUID;
    }

    public void setLogisticsContactInfoUID(String logisticsContactInfoUID) {
        this.logisticsContactInfoUID = logisticsContactInfoUID;
    }

    public static class SalesItem implements Serializable {

        private String productName;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }
        private int lineID;
        private String productUID;
        private int quantity;
        private double unitPrice;
        private double totalAmount;

        public int getLineID() {
            return lineID;
        }

        public void setLineID(int lineID) {
            this.lineID = lineID;
        }

        public String getProductUID() {
            return productUID;
        }

        public void setProductUID(String productUID) {
            this.productUID = productUID;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
