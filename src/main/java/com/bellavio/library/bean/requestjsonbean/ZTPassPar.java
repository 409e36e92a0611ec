package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class ZTPassPar implements Serializable {

    private String mobile;
    private String receiveAddress;
    private String receiveUserName;
    private String serviceCode;
    private String uniqueID;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }
}
