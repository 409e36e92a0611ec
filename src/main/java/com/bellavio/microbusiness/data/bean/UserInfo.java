package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Filled by the module's JSON adapters from the backend's answers.
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String balance;
    private Date date;
    private String gaiNumber;
    private String headPortrait;
    private int isShowLimit;
    private List<LimitBalanceItem> limitBalanceList;
    private String mobile;
    private String ratio;
    private String red;
    private String userName;

    public void setBalance(String balance) { this.balance = balance; }
    public void setDate(Date date) { this.date = date; }
    public void setGaiNumber(String gaiNumber) { this.gaiNumber = gaiNumber; }
    public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
    public void setIsShowLimit(int isShowLimit) { this.isShowLimit = isShowLimit; }
    public void setLimitBalanceList(List<LimitBalanceItem> limitBalanceList) { this.limitBalanceList = limitBalanceList; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setRatio(String ratio) { this.ratio = ratio; }
    public void setRed(String red) { this.red = red; }
    public void setUserName(String userName) { this.userName = userName; }
}
