package com.bellavio.delivery.data.bean;

import java.io.Serializable;

/**
 * Filled by the module's JSON adapters from the backend's answers.
 */
public class AuthenticateInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String bankCardNumber;
    private String id;
    private String mobile;
    private String realName;
    private String status;
    private String statusName;

    public void setBankCardNumber(String bankCardNumber) { this.bankCardNumber = bankCardNumber; }
    public void setId(String id) { this.id = id; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setRealName(String realName) { this.realName = realName; }
    public void setStatus(String status) { this.status = status; }
    public void setStatusName(String statusName) { this.statusName = statusName; }
    public String getBankCardNumber() { return bankCardNumber; }
    public String getId() { return id; }
    public String getMobile() { return mobile; }
    public String getRealName() { return realName; }
    public String getStatus() { return status; }
    public String getStatusName() { return statusName; }
}
