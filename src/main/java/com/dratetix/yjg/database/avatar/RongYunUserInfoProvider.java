package com.dratetix.yjg.database.avatar;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** A greenDAO entity: the chat user a conversation shows: the IM user id, name, portrait and profile. */
@Entity
public class RongYunUserInfoProvider {

    @Id(autoincrement = true)
    private Long id;
    private String uid;
    private String userName;
    private String headPortraitURL;
    private String code;
    private String mobile;
    private String email;
    private String gender;
    private String birthday;

    public RongYunUserInfoProvider(Long id, String uid, String userName, String headPortraitURL, String code, String mobile, String email, String gender, String birthday) {
        this.id = id;
        this.uid = uid;
        this.userName = userName;
        this.headPortraitURL = headPortraitURL;
        this.code = code;
        this.mobile = mobile;
        this.email = email;
        this.gender = gender;
        this.birthday = birthday;
    }

    public RongYunUserInfoProvider() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPortraitURL() {
        return headPortraitURL;
    }

    public void setHeadPortraitURL(String headPortraitURL) {
        this.headPortraitURL = headPortraitURL;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
