/*
 * Holds four string values mapped from snake_case JSON keys and adds a wait/notify handshake on
 * the consume amount only. When the object is built with false, getSkuConsumeAmount blocks on this
 * object's monitor until setSkuConsumeAmount stores a value and sets available to true. The no-arg
 * constructor leaves available true, so the getter returns at once.
 */
package com.bellavio.library.bean;

import com.google.gson.annotations.SerializedName;

public class UserSkuInfo {

    @SerializedName("xiaofei_point")
    private String skuConsumePoint;
    @SerializedName("xiaofei_amount")
    private String skuConsumeAmount;

    @SerializedName("return_point")
    private String skuReturnPoint;
    @SerializedName("return_amount")
    private String skuReturnAmount;

    private boolean available = true;

    public UserSkuInfo(boolean isEnded) {
        this.available = isEnded;
    }

    public UserSkuInfo() {
    }

    public String getSkuConsumePoint() {
        return skuConsumePoint;
    }

    public void setSkuConsumePoint(String skuConsumePoint) {
        this.skuConsumePoint = skuConsumePoint;
    }

    /**
     * On interrupt, this restores the thread's interrupt flag and stops waiting. It then returns
     * whatever value is stored, which may be null.
     */
    public synchronized String getSkuConsumeAmount() {
        while (!available) {
            try {
                wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                break;
            }
        }
        return skuConsumeAmount;
    }

    public synchronized void setSkuConsumeAmount(String skuConsumeAmount) {
        this.skuConsumeAmount = skuConsumeAmount;
        if (!available) {
            available = true;
            // notify wakes one waiting thread. Later callers see available as true and skip the
            // wait.
            notify();
        }
    }

    public String getSkuReturnPoint() {
        return skuReturnPoint;
    }

    public void setSkuReturnPoint(String skuReturnPoint) {
        this.skuReturnPoint = skuReturnPoint;
    }

    public String getSkuReturnAmount() {
        return skuReturnAmount;
    }

    public void setSkuReturnAmount(String skuReturnAmount) {
        this.skuReturnAmount = skuReturnAmount;
    }
}
