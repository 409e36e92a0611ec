package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean filled by the module's JSON adapters.
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String balance;
    public void setBalance(String balance) { this.balance = balance; }
    private Date date;
    public void setDate(Date date) { this.date = date; }
    private String gaiNumber;
    public void setGaiNumber(String gaiNumber) { this.gaiNumber = gaiNumber; }
    private String headPortrait;
    public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
    private int isShowLimit;
    public void setIsShowLimit(int isShowLimit) { this.isShowLimit = isShowLimit; }
    private List<LimitBalanceItem> limitBalanceList;
    public void setLimitBalanceList(List<LimitBalanceItem> limitBalanceList) { this.limitBalanceList = limitBalanceList; }
    private String mobile;
    public void setMobile(String mobile) { this.mobile = mobile; }
    private String ratio;
    public void setRatio(String ratio) { this.ratio = ratio; }
    private String red;
    public void setRed(String red) { this.red = red; }
    private String userName;
    public void setUserName(String userName) { this.userName = userName; }
}
