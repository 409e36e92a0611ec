package com.bellavio.library.bean;

import java.io.Serializable;

public class MessageCenter implements Serializable {

    private int announcementCategory;
    private String categoryName;
    private int unreadCount;
    private String content;
    private String createTime;

    public int getAnnouncementCategory() {
        return announcementCategory;
    }

    public void setAnnouncementCategory(int announcementCategory) {
        this.announcementCategory = announcementCategory;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
