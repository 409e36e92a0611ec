/*
 * Pairs one sales order UID with a list of PayForAnothersBean entries. Both values are stored and
 * returned as given, so the list object is shared with whoever set it.
 */
package com.bellavio.library.bean.requestjsonbean;

import com.bellavio.library.bean.PayForAnothersBean;

import java.util.List;

public class ApplySubstitutePar {
    private String salesOderUID;
    private List<PayForAnothersBean> payForAnothers;

    public String getSalesOderUID() {
        return salesOderUID;
    }

    public void setSalesOderUID(String salesOderUID) {
        this.salesOderUID = salesOderUID;
    }

    public List<PayForAnothersBean> getPayForAnothers() {
        return payForAnothers;
    }

    public void setPayForAnothers(List<PayForAnothersBean> payForAnothers) {
        this.payForAnothers = payForAnothers;
    }
}
