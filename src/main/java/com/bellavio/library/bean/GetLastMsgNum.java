/*
 * Holds the latest message for one category: its time, content, category code and name, and an
 * unread count, plus a toString that prints each field.
 */
package com.bellavio.library.bean;

public class GetLastMsgNum {
    private String createTime;
    private String content;
    private int announcementCategory;
    private int unreadCount;
    private String categoryName;

    /**
     * Explicit no-argument constructor that leaves each field at its default: null for the strings
     * and 0 for the ints.
     */
    public GetLastMsgNum() {

    }


    /**
     * Builds the text by concatenation, so null strings print as null inside the quotes; a fresh
     * instance yields GetLastMsgNum{createTime='null', content='null', announcementCategory=0,
     * unreadCount=0, categoryName='null'}.
     */
    @Override
    public String toString() {
        return "GetLastMsgNum{" +
                "createTime='" + createTime + '\'' +
                ", content='" + content + '\'' +
                ", announcementCategory=" + announcementCategory +
                ", unreadCount=" + unreadCount +
                ", categoryName='" + categoryName + '\'' +
                '}';
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAnnouncementCategory() {
        return announcementCategory;
    }

    public void setAnnouncementCategory(int announcementCategory) {
        this.announcementCategory = announcementCategory;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
