/*
 * Describes a whole order: buyer and store identifiers, client source, amounts, contact, outlet
 * and delivery details, optional coupon or voucher use, and a list of SalesItem lines. Both this
 * class and SalesItem implement Serializable, so the order and its lines can be serialized
 * together. The lazily created list is an ArrayList, which is serializable. Lines can be given all
 * at once through setSalesItems(List) or appended one by one through the setSalesItems(SalesItem)
 * overload. No field is derived from another, and totalAmount is never computed from the lines.
 */
package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddSalesOrderPar implements Serializable{


    /**
     * clientSource : 1
     * totalAmount : 40.0
     * payAmount : 40.0
     * salesItems : [{"productUID":"963271521042602063806451776057767983152","quantity":2,"unitPrice":20,"totalAmount":40}]
     * salesOutletUID : 967244421042617315389686142653999200328
     * salesOutletType : 0
     * logisticsContactInfoUID : 1479898
     * deliverMethodType : 0
     * remark : 这是一笔订单
     */
    private String teamCode;  //团队码（自动化签到）

    /**
     * Primitive int, so an order built without setting it reads as 0, which is the no-voucher
     * choice in its comment.
     */
    private int voucherType;//使用领券枚举[0:不使用抵用券  1:使用优惠券  2:使用鼓励金]
    private String couponUID;//优惠券ID
    private String couponAmount;//使用优惠券金额
    private String voucherUID;//抵用券ID
    private String voucherAmount;//使用抵用券金额

    private String userUID;
    private String storeUID;
    private String clientSource;
    /**
     * totalAmount is a double but payAmount is a String, and nothing here keeps the two in step or
     * parses payAmount.
     */
    private double totalAmount;
    private String payAmount;
    private String mobileNo;
    private String salesOutletUID;
    private String salesOutletType;
    private String logisticsContactInfoUID;
    private String deliverMethodType;
    private String remark;

    /**
     * Null until one of the setSalesItems overloads runs.
     */
    private List<SalesItem> salesItems;
    private String purchaseType;//订单类型，0为线下，1为线上
    private String bankInfo;
    /**
     * Starts as the string "0" rather than null, so an order built without calling setDeliveryFee
     * still carries a zero fee.
     */
    private String deliveryFee = "0";//里面有人民币元的代表运费，值请传入0
    public String getTeamCode() { return teamCode; }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }
    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    public int getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

    public String getCouponUID() {
        return couponUID;
    }

    public void setCouponUID(String couponUID) {
        this.couponUID = couponUID;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getVoucherUID() {
        return voucherUID;
    }

    public void setVoucherUID(String voucherUID) {
        this.voucherUID = voucherUID;
    }

    public String getVoucherAmount() {
        return voucherAmount;
    }

    public void setVoucherAmount(String voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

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

    public String getClientSource() {
        return clientSource;
    }

    public void setClientSource(String clientSource) {
        this.clientSource = clientSource;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public List<SalesItem> getSalesItems() {
        return salesItems;
    }

    /**
     * Replaces the list reference outright without copying. A later setSalesItems(SalesItem) call
     * appends to this same list object, so the passed list must support add if items will be
     * appended afterwards.
     */
    public void setSalesItems(List<SalesItem> salesItems) {
        this.salesItems = salesItems;
    }

    /**
     * Appends one line instead of replacing the list. The first call creates an ArrayList and
     * later calls add to it, so three calls with items A, B and C give [A, B, C]. A null argument
     * is added as a null entry.
     */
    public void setSalesItems(SalesItem salesItem){
        if (salesItems==null){
            salesItems=new ArrayList<>();
        }
        salesItems.add(salesItem);
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getSalesOutletUID() {
        return salesOutletUID;
    }

    public void setSalesOutletUID(String salesOutletUID) {
        this.salesOutletUID = salesOutletUID;
    }

    public String getSalesOutletType() {
        return salesOutletType;
    }

    public void setSalesOutletType(String salesOutletType) {
        this.salesOutletType = salesOutletType;
    }

    public String getLogisticsContactInfoUID() {
        return logisticsContactInfoUID;
    }

    public void setLogisticsContactInfoUID(String logisticsContactInfoUID) {
        this.logisticsContactInfoUID = logisticsContactInfoUID;
    }

    public String getDeliverMethodType() {
        return deliverMethodType;
    }

    public void setDeliverMethodType(String deliverMethodType) {
        this.deliverMethodType = deliverMethodType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    /**
     * Static nested and Serializable, so each line item can be created on its own and serialized
     * together with the enclosing order.
     */
    public static class SalesItem implements Serializable{
        /**
         * productUID : 963271521042602063806451776057767983152
         * quantity : 2
         * unitPrice : 20.0
         * totalAmount : 40.0
         */

        private String productUID;
        private String productName;
        /**
         * Unlike the String amounts on the outer order, quantity is an int and the prices are
         * doubles. totalAmount is stored as set and is not computed: quantity 2 at unitPrice 20.0
         * still needs totalAmount set to 40.0 explicitly.
         */
        private int quantity;
        private double unitPrice;
        private double totalAmount;
        /**
         * Primitive int that defaults to 0, so any lines left unnumbered all share lineID 0.
         */
        private int lineID;

        public String getProductUID() {
            return productUID;
        }

        public void setProductUID(String productUID) {
            this.productUID = productUID;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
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

        public int getLineID() {
            return lineID;
        }

        public void setLineID(int lineID) {
            this.lineID = lineID;
        }
    }
}
