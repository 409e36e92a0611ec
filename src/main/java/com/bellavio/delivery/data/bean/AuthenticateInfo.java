package com.bellavio.delivery.data.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean filled by the module's JSON adapters.
 */
public class AuthenticateInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String bankCardNumber;
    public void setBankCardNumber(String bankCardNumber) { this.bankCardNumber = bankCardNumber; }
    private String id;
    public void setId(String id) { this.id = id; }
    private String mobile;
    public void setMobile(String mobile) { this.mobile = mobile; }
    private String realName;
    public void setRealName(String realName) { this.realName = realName; }
    private String status;
    public void setStatus(String status) { this.status = status; }
    private String statusName;
    public void setStatusName(String statusName) { this.statusName = statusName; }
    public String getBankCardNumber() { return bankCardNumber; }
    public String getId() { return id; }
    public String getMobile() { return mobile; }
    public String getRealName() { return realName; }
    public String getStatus() { return status; }
    public String getStatusName() { return statusName; }
}
