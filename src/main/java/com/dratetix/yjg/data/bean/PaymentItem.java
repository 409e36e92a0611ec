package com.dratetix.yjg.data.bean;

import java.io.Serializable;

/**
 * A payment channel of the pay screen as the server lists it.
 */
public class PaymentItem implements Serializable {

    private String name;
    private String isOpen;
    private String isRecommended;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getIsRecommended() {
        return isRecommended;
    }

    public void setIsRecommended(String isRecommended) {
        this.isRecommended = isRecommended;
    }
}
