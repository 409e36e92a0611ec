/*
 * Holds a virtual coin UID and an integer quantity. The quantity field sits below its accessors
 * and defaults to 0 until set.
 */
package com.bellavio.library.bean.requestjsonbean;

public class VirtualCoinExchangePar {

    private String virtualCoinUID;

    public String getVirtualCoinUID() {
        return virtualCoinUID;
    }

    public void setVirtualCoinUID(String virtualCoinUID) {
        this.virtualCoinUID = virtualCoinUID;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    private int quantity;
}
