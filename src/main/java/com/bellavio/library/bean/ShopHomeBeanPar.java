/*
 * Groups two UID strings and an int action code, with one getter and setter per field. Both UIDs
 * start null and action starts at 0.
 */
package com.bellavio.library.bean;

public class ShopHomeBeanPar {

    private String salesOutletUID;
    private String storeUID;
    private int action;

    public String getSalesOutletUID() {
        return salesOutletUID;
    }

    public void setSalesOutletUID(String salesOutletUID) {
        this.salesOutletUID = salesOutletUID;
    }

    public String getStoreUID() {
        return storeUID;
    }

    public void setStoreUID(String storeUID) {
        this.storeUID = storeUID;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
