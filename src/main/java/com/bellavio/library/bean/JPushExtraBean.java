/*
 * Holds the extra fields of a push message as Strings, each with a plain getter and setter and no
 * parsing or checks. The doc comment's sample gives numbers for clientType and operationType and
 * an object literal for parameter, yet all are kept as text, so using them as numbers or keyed
 * data takes parsing by the caller. Unlike the other beans in this document it does not implement
 * Serializable.
 */
package com.bellavio.library.bean;

public class JPushExtraBean {


    /**
     * clientType : 1
     * operationType : 3
     * parameter : {"OrderUID ":"The Order’s UID"}
     * title : XXXXXX
     * content : XXXXXX
     * option：可更改字段
     */

    private String clientType;
    private String option;
    /**
     * A String despite its flag-like name; its accessors drop the is prefix and are
     * getFrontDisplay and setFrontDisplay.
     */
    private String isFrontDisplay;
    private String toUrl;
    private String parameter;
    private String sound;
    private String operationType;
    private String title;
    private String content;

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getFrontDisplay() {
        return isFrontDisplay;
    }

    public void setFrontDisplay(String frontDisplay) {
        isFrontDisplay = frontDisplay;
    }

    public String getToUrl() {
        return toUrl;
    }

    public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


}
