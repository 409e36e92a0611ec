package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

/** The body that asks for one chat user's profile: the IM user id. */
public class RongYunUserInfoGet implements Serializable {

    private String uid;

    public RongYunUserInfoGet(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
