/*
 * Holds a user UID and the details of one payment against a GWT sales order: the amount, remark,
 * machine code, currency type, QR code creation time and client source. Every property is a String
 * with a plain getter and setter. Nothing converts or validates the values, so the number and
 * timestamp formats are whatever the caller supplies.
 */
package com.bellavio.library.bean.requestjsonbean;

public class GWTPayPar {

    /**
     * payAmount : 19.8
     * remark : 刷GWT快速订单
     * machineCode : 8798075
     * gwtSalesOrder : 149336015697-2286935012043207610048329917007282600
     * currencyType : 1
     * qrCodeCreateTime : 2017-04-27 22:50:26
     * clientSource : 4
     */

    private String userUID;
    /**
     * A String, so a value such as "19.8" is kept exactly as given. It is never parsed or
     * range-checked here.
     */
    private String payAmount; //支付金额
    private String remark;
    private String machineCode;
    private String gwtSalesOrder;
    private String currencyType;
    /**
     * Kept as text and never parsed into a date, so nothing here detects a malformed or missing
     * timestamp.
     */
    private String qrCodeCreateTime;
    private String clientSource;

    public String getUserUID() {
        return userUID;
    }

    public void setUserUID(String userUID) {
        this.userUID = userUID;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMachineCode() {
        return machineCode;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public String getGwtSalesOrder() {
        return gwtSalesOrder;
    }

    public void setGwtSalesOrder(String gwtSalesOrder) {
        this.gwtSalesOrder = gwtSalesOrder;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getQrCodeCreateTime() {
        return qrCodeCreateTime;
    }

    public void setQrCodeCreateTime(String qrCodeCreateTime) {
        this.qrCodeCreateTime = qrCodeCreateTime;
    }

    public String getClientSource() {
        return clientSource;
    }

    public void setClientSource(String clientSource) {
        this.clientSource = clientSource;
    }
}
