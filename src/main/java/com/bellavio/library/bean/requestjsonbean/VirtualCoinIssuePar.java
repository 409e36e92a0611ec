/*
 * Holds a coin name, an email code, a coin UID, a user coin UID, a quantity and a user name, all
 * as strings with plain accessors and no checks.
 */
package com.bellavio.library.bean.requestjsonbean;

public class VirtualCoinIssuePar {
    private String virtualCoinName;
    private String emailCode;
    /**
     * Separate from userVirtualCoinUID, and neither is derived from the other.
     */
    private String virtualCoinUID;
    private String userVirtualCoinUID;
    /**
     * Text here, while the exchange holder uses an int, so no parsing or range check is done and
     * values such as "10" or "abc" are stored alike.
     */
    private String quantity;
    private String  userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getEmailCode() {
        return emailCode;
    }

    public void setEmailCode(String emailCode) {
        this.emailCode = emailCode;
    }

    public String getVirtualCoinName() {
        return virtualCoinName;
    }

    public void setVirtualCoinName(String virtualCoinName) {
        this.virtualCoinName = virtualCoinName;
    }

    public String getVirtualCoinUID() {
        return virtualCoinUID;
    }

    public void setVirtualCoinUID(String virtualCoinUID) {
        this.virtualCoinUID = virtualCoinUID;
    }

    public String getUserVirtualCoinUID() {
        return userVirtualCoinUID;
    }

    public void setUserVirtualCoinUID(String userVirtualCoinUID) {
        this.userVirtualCoinUID = userVirtualCoinUID;
    }
}
