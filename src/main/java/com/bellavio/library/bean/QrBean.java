package com.bellavio.library.bean;

import java.io.Serializable;

public class QrBean implements Serializable {

    private String keyType;
    private String recordType;
    private String version;
    private String tag;
    private String code;
    private String storeName;
    private String amount;
    private String discount;
    private String symbol;
    private String createTime;
    private String SN;
    private String shopId;
    private String goodsNum;
    private String payType;
    private String phoneNum;
    private String rechargeId;
    private String recharge;
    private String QCellCoreId;
    private String operatorId;
    private String rechargeType;
    private String storeType;
    private String storeID;
    private String GWnumber;
    private String orderId;
    private int orderNum;

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    public void setQCellCoreId(String QCellCoreId) {
        this.QCellCoreId = QCellCoreId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public void setGWnumber(String GWnumber) {
        this.GWnumber = GWnumber;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}
