package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean filled by the module's JSON adapters.
 */
public class PaymentItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String isOpen;
    public String getIsOpen() { return isOpen; }
    private String isRecommended;
    public String getIsRecommended() { return isRecommended; }
    private String name;
    public String getName() { return name; }
    public void setIsOpen(String isOpen) { this.isOpen = isOpen; }
    public void setIsRecommended(String isRecommended) { this.isRecommended = isRecommended; }
    public void setName(String name) { this.name = name; }
}
