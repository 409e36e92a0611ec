package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class MaLingJinReceivePar implements Serializable {

    private String userPrizeUniqueID;
    private String userName;
    private String mobile;
    private String idCard;
    private String address;

    public void setUserPrizeUniqueID(String userPrizeUniqueID) {
        this.userPrizeUniqueID = userPrizeUniqueID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
