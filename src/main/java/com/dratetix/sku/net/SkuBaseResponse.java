package com.dratetix.sku.net;

/**
 * Envelope of every shop service answer: a result code ("1000" on success), a success flag
 * (1 on success), a description for the user and the payload.
 */
public class SkuBaseResponse<T> {
    public String code;
    public int isSuccess;
    public String description;
    public T resData;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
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
