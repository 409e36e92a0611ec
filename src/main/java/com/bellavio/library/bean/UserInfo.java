package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {

    private String userName;
    private String mobile;
    private String balance;
    private String token;
    private String ratio;
    private String red;
    private String gaiNumber;
    private String headPortrait;
    private java.util.Date date;
    private int isShowLimit;
    private List<LimitBalanceItem> limitBalanceList;
    private FreeAmountInfo freeAmountInfo;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public void setGaiNumber(String gaiNumber) {
        this.gaiNumber = gaiNumber;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

    public int getIsShowLimit() {
        return isShowLimit;
    }

    public void setIsShowLimit(int isShowLimit) {
        this.isShowLimit = isShowLimit;
    }

    public List<LimitBalanceItem> getLimitBalanceList() {
        return limitBalanceList;
    }

    public void setLimitBalanceList(List<LimitBalanceItem> limitBalanceList) {
        this.limitBalanceList = limitBalanceList;
    }

    public void setFreeAmountInfo(FreeAmountInfo freeAmountInfo) {
        this.freeAmountInfo = freeAmountInfo;
    }
}
