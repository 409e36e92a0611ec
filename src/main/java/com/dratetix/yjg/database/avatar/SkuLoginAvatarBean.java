package com.dratetix.yjg.database.avatar;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** A greenDAO entity: an account that signed in on this device, for the login screen's account list (most recent first by sortLoginTime). */
@Entity
public class SkuLoginAvatarBean {

    @Id(autoincrement = true)
    private Long id;
    private String userGwNum;
    private String userMobile;
    private String userAvatar;
    private int sortLoginTime;

    public SkuLoginAvatarBean(Long id, String userGwNum, String userMobile, String userAvatar, int sortLoginTime) {
        this.id = id;
        this.userGwNum = userGwNum;
        this.userMobile = userMobile;
        this.userAvatar = userAvatar;
        this.sortLoginTime = sortLoginTime;
    }

    public SkuLoginAvatarBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserGwNum() {
        return userGwNum;
    }

    public void setUserGwNum(String userGwNum) {
        this.userGwNum = userGwNum;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getSortLoginTime() {
        return sortLoginTime;
    }

    public void setSortLoginTime(int sortLoginTime) {
        this.sortLoginTime = sortLoginTime;
    }
}
