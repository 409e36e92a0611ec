package com.bellavio.library.bean;

import java.io.Serializable;

public class SkuUserInfo implements Serializable {

    private boolean isMobilePassWord;
    private String headPortraitURL;
    private String userName;
    private int gender;
    private String birthday;
    private String mobile;

    public boolean isIsMobilePassWord() {
        return isMobilePassWord;
    }

    public void setIsMobilePassWord(boolean isMobilePassWord) {
        this.isMobilePassWord = isMobilePassWord;
    }

    public String getHeadPortraitURL() {
        return headPortraitURL;
    }

    public void setHeadPortraitURL(String headPortraitURL) {
        this.headPortraitURL = headPortraitURL;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
