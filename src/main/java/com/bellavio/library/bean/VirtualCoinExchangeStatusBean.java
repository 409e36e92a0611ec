/*
 * Holds two string flags, one for an exchange state and one for a receive state. Because they are
 * plain strings, callers compare text rather than a boolean, and either may be null.
 */
package com.bellavio.library.bean;

public class VirtualCoinExchangeStatusBean {

    private String whetherToExchange;
    private String whetherToReceive;

    public String getWhetherToExchange() {
        return whetherToExchange;
    }

    public void setWhetherToExchange(String whetherToExchange) {
        this.whetherToExchange = whetherToExchange;
    }

    public String getWhetherToReceive() {
        return whetherToReceive;
    }

    public void setWhetherToReceive(String whetherToReceive) {
        this.whetherToReceive = whetherToReceive;
    }
}
