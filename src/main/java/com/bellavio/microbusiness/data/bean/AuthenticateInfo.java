package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;

/**
 * The user's identity check, as the backend answers it.
 */
public class AuthenticateInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String realName;
    private String id;
    private String bankCardNumber;
    private String mobile;
    private String status;
    private String statusName;

    public String getRealName() { return realName; }
    public void setRealName(String realName) { this.realName = realName; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getBankCardNumber() { return bankCardNumber; }
    public void setBankCardNumber(String bankCardNumber) { this.bankCardNumber = bankCardNumber; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getStatusName() { return statusName; }
    public void setStatusName(String statusName) { this.statusName = statusName; }
}
