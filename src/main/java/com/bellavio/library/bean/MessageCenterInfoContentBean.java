/*
 * Holds one message-centre item: title and content text, several int options, a display flag, a
 * parameter string, an audio file reference, a template code and an untyped operation value. Each
 * setter stores its value as given. Ints default to 0, the boolean to false and references to
 * null.
 */
package com.bellavio.library.bean;

public class MessageCenterInfoContentBean {

    private String Title;
    private String Content;
    private int ClientType;
    private int Option;
    private boolean IsFrontDisplay;
    /**
     * Holds a number, not text, so it cannot carry an address string itself.
     */
    private int ToUrl;
    private String Parameter;
    private String AudioFile;
    private String TemplateCode;
    /**
     * Typed as Object, so callers must check the runtime type before casting whatever was stored.
     */
    private Object OperationType;

    public int getClientType() {
        return ClientType;
    }

    public void setClientType(int clientType) {
        ClientType = clientType;
    }

    public int getOption() {
        return Option;
    }

    public void setOption(int option) {
        Option = option;
    }

    public boolean isIsFrontDisplay() {
        return IsFrontDisplay;
    }

    public void setIsFrontDisplay(boolean isFrontDisplay) {
        IsFrontDisplay = isFrontDisplay;
    }

    public int getToUrl() {
        return ToUrl;
    }

    public void setToUrl(int toUrl) {
        ToUrl = toUrl;
    }

    public String getParameter() {
        return Parameter;
    }

    public void setParameter(String parameter) {
        Parameter = parameter;
    }

    public String getAudioFile() {
        return AudioFile;
    }

    public void setAudioFile(String audioFile) {
        AudioFile = audioFile;
    }

    public Object getOperationType() {
        return OperationType;
    }

    public void setOperationType(Object operationType) {
        OperationType = operationType;
    }

    public String getTemplateCode() {
        return TemplateCode;
    }

    public void setTemplateCode(String templateCode) {
        TemplateCode = templateCode;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
