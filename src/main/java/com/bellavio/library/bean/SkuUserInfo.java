package com.bellavio.library.bean;

import java.io.Serializable;

public class SkuUserInfo implements Serializable {

    private boolean isMobilePassWord;
    private String headPortraitURL;
    private boolean userName;
    private String gender;
    private boolean birthday;
    private boolean mobile;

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

    public boolean getUserName() {
        return userName;
    }

    public void setUserName(boolean userName) {
        this.userName = userName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean getBirthday() {
        return birthday;
    }

    public void setBirthday(boolean birthday) {
        this.birthday = birthday;
    }

    public boolean getMobile() {
        return mobile;
    }

    public void setMobile(boolean mobile) {
        this.mobile = mobile;
    }
}
