/*
 * Holds one handling fee kept as a String rather than a number; it reads null until set.
 */
package com.dratetix.microbusiness.data.bean;

public class HandleFeeBean {

    private String handlingFee;

    public String getHandlingFee() {
        return handlingFee;
    }

    public void setHandlingFee(String handlingFee) {
        this.handlingFee = handlingFee;
    }
}
