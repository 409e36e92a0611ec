package com.bellavio.library.bean;

import java.io.Serializable;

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

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsRecommended(String isRecommended) {
        this.isRecommended = isRecommended;
    }
}
