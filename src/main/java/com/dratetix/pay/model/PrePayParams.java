/*
 * Mutable request holder that callers fill before calling PayApi. prePay reads userId, symbol,
 * shopId, order name and number, code, recordType and tag. payResult reads userId, order name and
 * number, code, callbackUrl and payMode. Every field is a string that stays null until set, and
 * nothing here checks any value.
 */
package com.dratetix.pay.model;

public class PrePayParams extends OrderBase {

    private String orderId;

    private String userId;

    private String channel;

    private String amount;

    private String symbol;

    private String sn;

    private String recordType;

    private String code;

    private String shopId;

    /**
     * Sent as the final argument of the prepay request.
     */
    private String tag;

    /**
     * Read only by payResult, which sends it next to callbackUrl.
     */
    private String payMode;

    private String callbackUrl;


    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


}
