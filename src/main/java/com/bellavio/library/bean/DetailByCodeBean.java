package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class DetailByCodeBean implements Serializable {

    private String salesOutletName;
    private String salesOrderCode;
    private double totalAmount;
    private String createTime;
    private PayMethodsBean payMethods;
    private int customerSystemType;
    private String customerSystemURL;
    private String merchantUniqueID;
    private String salesOutletMobile;
    private int salesOrderType;
    private String salesOutletUID;
    private String salesOutletLogo;
    private int salesOrderStatus;
    private String rechargeCardList;
    private String uid;
    private String deliveryCode;
    private int salesOrderCloseType;
    private double closedTime;
    private boolean AValueProduct;
    private boolean refunding;
    private int deliverMethodType;
    private PaymentDetail paymentDetail;
    private double refundAmount;
    private double payAmount;
    private String refundTime;
    private String paymentTime;
    private String remark;
    private List<DetailByCodeBean.ProductsBean> products;
    private CharSequence voucherUID;
    private String logisticsContactMobileNO;
    private String logisticsContactName;
    private String logisticsContactAddress;
    private double logisticsFee;
    private double salesOrderDiscount;
    private String voucherAmount;
    private int discountType;
    private double quickDiscount;
    private double totalAmountIncludeDeliveryFee;
    private String promotionName;
    private String couponAmount;
    private double deductionValue;
    private List<DetailByCodeBean.PayForAnotherBean> payForAnother;
    private List<CardBagBean> cardBag;
    private int ruleType;
    private boolean openA2Account;
    private boolean openConsumerAccount;
    private boolean openPoint;
    private String storeMobile;
    private String extraInfo12;
    private String extraInfo13;

    public String getSalesOutletName() {
        return salesOutletName;
    }

    public void setSalesOutletName(String salesOutletName) {
        this.salesOutletName = salesOutletName;
    }

    public String getSalesOrderCode() {
        return salesOrderCode;
    }

    public void setSalesOrderCode(String salesOrderCode) {
        this.salesOrderCode = salesOrderCode;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public PayMethodsBean getPayMethods() {
        return payMethods;
    }

    public void setPayMethods(PayMethodsBean payMethods) {
        this.payMethods = payMethods;
    }

    public int getCustomerSystemType() {
        return customerSystemType;
    }

    public void setCustomerSystemType(int customerSystemType) {
        this.customerSystemType = customerSystemType;
    }

    public String getCustomerSystemURL() {
        return customerSystemURL;
    }

    public void setCustomerSystemURL(String customerSystemURL) {
        this.customerSystemURL = customerSystemURL;
    }

    public String getMerchantUniqueID() {
        return merchantUniqueID;
    }

    public void setMerchantUniqueID(String merchantUniqueID) {
        this.merchantUniqueID = merchantUniqueID;
    }

    public String getSalesOutletMobile() {
        return salesOutletMobile;
    }

    public void setSalesOutletMobile(String salesOutletMobile) {
        this.salesOutletMobile = salesOutletMobile;
    }

    public int getSalesOrderType() {
        return salesOrderType;
    }

    public void setSalesOrderType(int salesOrderType) {
        this.salesOrderType = salesOrderType;
    }

    public String getSalesOutletUID() {
        return salesOutletUID;
    }

    public void setSalesOutletUID(String salesOutletUID) {
        this.salesOutletUID = salesOutletUID;
    }

    public String getSalesOutletLogo() {
        return salesOutletLogo;
    }

    public void setSalesOutletLogo(String salesOutletLogo) {
        this.salesOutletLogo = salesOutletLogo;
    }

    public int getSalesOrderStatus() {
        return salesOrderStatus;
    }

    public void setSalesOrderStatus(int salesOrderStatus) {
        this.salesOrderStatus = salesOrderStatus;
    }

    public String getRechargeCardList() {
        return rechargeCardList;
    }

    public void setRechargeCardList(String rechargeCardList) {
        this.rechargeCardList = rechargeCardList;
    }

    public DetailByCodeBean() {
    }

    /** An order known only by its UID, which the payment screen loads the rest of the order by. */
    public DetailByCodeBean(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public int getSalesOrderCloseType() {
        return salesOrderCloseType;
    }

    public void setSalesOrderCloseType(int salesOrderCloseType) {
        this.salesOrderCloseType = salesOrderCloseType;
    }

    public double getClosedTime() {
        return closedTime;
    }

    public void setClosedTime(double closedTime) {
        this.closedTime = closedTime;
    }

    public boolean isAValueProduct() {
        return AValueProduct;
    }

    public void setAValueProduct(boolean AValueProduct) {
        this.AValueProduct = AValueProduct;
    }

    public boolean isRefunding() {
        return refunding;
    }

    public void setRefunding(boolean refunding) {
        this.refunding = refunding;
    }

    public int getDeliverMethodType() {
        return deliverMethodType;
    }

    public void setDeliverMethodType(int deliverMethodType) {
        this.deliverMethodType = deliverMethodType;
    }

    public PaymentDetail getPaymentDetail() {
        return paymentDetail;
    }

    public void setPaymentDetail(PaymentDetail paymentDetail) {
        this.paymentDetail = paymentDetail;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<DetailByCodeBean.ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<DetailByCodeBean.ProductsBean> products) {
        this.products = products;
    }

    public CharSequence getVoucherUID() {
        return voucherUID;
    }

    public void setVoucherUID(CharSequence voucherUID) {
        this.voucherUID = voucherUID;
    }

    public String getLogisticsContactMobileNO() {
        return logisticsContactMobileNO;
    }

    public void setLogisticsContactMobileNO(String logisticsContactMobileNO) {
        this.logisticsContactMobileNO = logisticsContactMobileNO;
    }

    public String getLogisticsContactName() {
        return logisticsContactName;
    }

    public void setLogisticsContactName(String logisticsContactName) {
        this.logisticsContactName = logisticsContactName;
    }

    public String getLogisticsContactAddress() {
        return logisticsContactAddress;
    }

    public void setLogisticsContactAddress(String logisticsContactAddress) {
        this.logisticsContactAddress = logisticsContactAddress;
    }

    public double getLogisticsFee() {
        return logisticsFee;
    }

    public void setLogisticsFee(double logisticsFee) {
        this.logisticsFee = logisticsFee;
    }

    public double getSalesOrderDiscount() {
        return salesOrderDiscount;
    }

    public void setSalesOrderDiscount(double salesOrderDiscount) {
        this.salesOrderDiscount = salesOrderDiscount;
    }

    public String getVoucherAmount() {
        return voucherAmount;
    }

    public void setVoucherAmount(String voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public double getQuickDiscount() {
        return quickDiscount;
    }

    public void setQuickDiscount(double quickDiscount) {
        this.quickDiscount = quickDiscount;
    }

    public double getTotalAmountIncludeDeliveryFee() {
        return totalAmountIncludeDeliveryFee;
    }

    public void setTotalAmountIncludeDeliveryFee(double totalAmountIncludeDeliveryFee) {
        this.totalAmountIncludeDeliveryFee = totalAmountIncludeDeliveryFee;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public double getDeductionValue() {
        return deductionValue;
    }

    public void setDeductionValue(double deductionValue) {
        this.deductionValue = deductionValue;
    }

    public List<DetailByCodeBean.PayForAnotherBean> getPayForAnother() {
        return payForAnother;
    }

    public void setPayForAnother(List<DetailByCodeBean.PayForAnotherBean> payForAnother) {
        this.payForAnother = payForAnother;
    }

    public List<CardBagBean> getCardBag() {
        return cardBag;
    }

    public void setCardBag(List<CardBagBean> cardBag) {
        this.cardBag = cardBag;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public boolean isOpenA2Account() {
        return openA2Account;
    }

    public void setOpenA2Account(boolean openA2Account) {
        this.openA2Account = openA2Account;
    }

    public boolean isOpenConsumerAccount() {
        return openConsumerAccount;
    }

    public void setOpenConsumerAccount(boolean openConsumerAccount) {
        this.openConsumerAccount = openConsumerAccount;
    }

    public boolean isOpenPoint() {
        return openPoint;
    }

    public void setOpenPoint(boolean openPoint) {
        this.openPoint = openPoint;
    }

    public String getStoreMobile() {
        return storeMobile;
    }

    public void setStoreMobile(String storeMobile) {
        this.storeMobile = storeMobile;
    }

    public String getExtraInfo12() {
        return extraInfo12;
    }

    public void setExtraInfo12(String extraInfo12) {
        this.extraInfo12 = extraInfo12;
    }

    public String getExtraInfo13() {
        return extraInfo13;
    }

    public void setExtraInfo13(String extraInfo13) {
        this.extraInfo13 = extraInfo13;
    }

    public static class ProductsBean implements Serializable {

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        private String productName;

        public String getProductName() {
            return productName;
        }

        private int quantity;

        public int getQuantity() {
            return quantity;
        }

        private double unitPrice;

        public double getUnitPrice() {
            return unitPrice;
        }
    }

    public static class PayMethodsBean implements Serializable {

        private double cash;

        public double getCash() {
            return cash;
        }

        private double point;
        private double thirdPayMin;//第三方支付最低金额，0 表示不限
        private double a2PayMax;//A2 支付的最大使用限额

        public double getPoint() {
            return point;
        }

        public double getThirdPayMin() {
            return thirdPayMin;
        }

        public double getA2PayMax() {
            return a2PayMax;
        }
    }

    public static class PaymentDetailBean implements Serializable {

    }

    public static class PaymentDetail implements Serializable {

        private double rewardPrePayAmount;

        public double getRewardPrePayAmount() {
            return rewardPrePayAmount;
        }

        private double cashPayAmount;

        public double getCashPayAmount() {
            return cashPayAmount;
        }

        private double withdrawPayAmount;

        public double getWithdrawPayAmount() {
            return withdrawPayAmount;
        }

        private double cashAPayAmount;

        public double getCashAPayAmount() {
            return cashAPayAmount;
        }

        private double cashA2PayAmount;

        public double getCashA2PayAmount() {
            return cashA2PayAmount;
        }

        private double weChatPayAmount;

        public double getWeChatPayAmount() {
            return weChatPayAmount;
        }

        private double aliPayAmount;

        public double getAliPayAmount() {
            return aliPayAmount;
        }

        private double pointPayAmount;

        public double getPointPayAmount() {
            return pointPayAmount;
        }

        private double ghtCloudFlashPayAmount;

        public double getGhtCloudFlashPayAmount() {
            return ghtCloudFlashPayAmount;
        }

        private double rechargeCardPayAmont;

        public double getRechargeCardPayAmont() {
            return rechargeCardPayAmont;
        }

    }

    public static class PayForAnotherBean implements Serializable {

        private double amount;

        public double getAmount() {
            return amount;
        }

        private int status;

        public int getStatus() {
            return status;
        }

        private String userCode;

        public String getUserCode() {
            return userCode;
        }

    }

    public static class CardBagBean implements Serializable {
        private double couponAmount;
        private String cardNo;

        public double getCouponAmount() {
            return couponAmount;
        }

        public String getCardNo() {
            return cardNo;
        }
    }
}
