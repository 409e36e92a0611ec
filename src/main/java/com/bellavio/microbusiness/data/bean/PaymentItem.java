package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;

/**
 * Filled by the module's JSON adapters from the backend's answers.
 */
public class PaymentItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String isOpen;
    private String isRecommended;
    private String name;

    public String getIsOpen() { return isOpen; }
    public String getIsRecommended() { return isRecommended; }
    public String getName() { return name; }
    public void setIsOpen(String isOpen) { this.isOpen = isOpen; }
    public void setIsRecommended(String isRecommended) { this.isRecommended = isRecommended; }
    public void setName(String name) { this.name = name; }
}
