package com.bellavio.library.bean;

import java.io.Serializable;

public class MessageUnreadNum implements Serializable {

    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
