package com.bellavio.library.bean;

import java.io.Serializable;

/**
 * The envelope of every answer of the sku service: isSuccess is 1 on success, code "1000" on
 * success, description the server's message and resData the payload.
 */
public class SkuBaseResponse<T> implements Serializable {

    public int isSuccess;
    public String code;
    public String description;
    public T resData;

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public T getResData() {
        return resData;
    }

    public void setResData(T resData) {
        this.resData = resData;
    }
}
