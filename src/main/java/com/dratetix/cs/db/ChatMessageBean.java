/*
 * Holds one chat message as a plain record: its conversation, text, direction, sender, message id,
 * timestamp and category, with value-based equality. Direction is a string flag checked against
 * the two constants. Fields are set either all at once through the full constructor or one setter
 * at a time; the empty constructor leaves the references null and categoryType zero.
 */
package com.dratetix.cs.db;

import com.dratetix.cs.base.Entity;

public class ChatMessageBean extends Entity {
    /**
     * Values for type; a message carrying any other string matches neither constant.
     */
    public final static String TYPE_RECEIVED = "0";
    public final static String TYPE_SENT = "1";
    /**
     * Row key; it stays null until assigned and takes part in equals and hashCode, so an unsaved
     * copy differs from a saved one with the same content.
     */
    private Long id;
    private String conversationID;//会话id
    private String msg;//消息内容
    private String type;//消息类型，发送或者接收，0为接收，1为发送
    private String From;//消息来自哪一方
    private String msgID;//消息id
    private String time;//消息时间戳
    /**
     * Primitive, so it cannot be null and is 0 when built with the empty constructor.
     */
    private int categoryType;//消息分类

    /**
     * Arguments follow the field order; type and From are adjacent String parameters, so swapping
     * them still compiles.
     */
    public ChatMessageBean(Long id, String conversationID, String msg, String type, String From, String msgID, String time, int categoryType) {
        this.id = id;
        this.conversationID = conversationID;
        this.msg = msg;
        this.type = type;
        this.From = From;
        this.msgID = msgID;
        this.time = time;
        this.categoryType = categoryType;
    }

    public ChatMessageBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        From = from;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ChatMessageBean{" +
                "id=" + id +
                ", conversationID='" + conversationID + '\'' +
                ", msg='" + msg + '\'' +
                ", type='" + type + '\'' +
                ", From='" + From + '\'' +
                ", msgID='" + msgID + '\'' +
                ", time='" + time + '\'' +
                ", categoryType=" + categoryType +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // ChatMessageBean even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        ChatMessageBean bean = (ChatMessageBean) o;

        if (categoryType != bean.categoryType) return false;
        // Each reference field is compared null-safely: two nulls count as equal, one null against
        // a value does not.
        if (id != null ? !id.equals(bean.id) : bean.id != null) return false;
        if (conversationID != null ? !conversationID.equals(bean.conversationID) : bean.conversationID != null)
            return false;
        if (msg != null ? !msg.equals(bean.msg) : bean.msg != null) return false;
        if (type != null ? !type.equals(bean.type) : bean.type != null) return false;
        if (From != null ? !From.equals(bean.From) : bean.From != null) return false;
        if (msgID != null ? !msgID.equals(bean.msgID) : bean.msgID != null) return false;
        return time != null ? time.equals(bean.time) : bean.time == null;

    }

    @Override
    public int hashCode() {
        // Mixes the same eight fields as equals, each null counting as 0, so equal beans hash
        // alike; changing a field of a bean already used as a HashSet entry or HashMap key makes
        // it unfindable.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (conversationID != null ? conversationID.hashCode() : 0);
        result = 31 * result + (msg != null ? msg.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (From != null ? From.hashCode() : 0);
        result = 31 * result + (msgID != null ? msgID.hashCode() : 0);
        result = 31 * result + (time != null ? time.hashCode() : 0);
        result = 31 * result + categoryType;
        return result;
    }
}
