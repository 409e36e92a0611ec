package com.dratetix.cs.bean;

/**
 * Answer of queryByDataKey: the value stored for the user under a key.
 */
public class QueryByDataKeyBean {
    private String Code;
    private String Description;
    private String Data;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }
}
