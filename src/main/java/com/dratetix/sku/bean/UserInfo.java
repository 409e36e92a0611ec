/*
 * Holds two account flags, whether a pay password is set and whether a mobile number is bound,
 * through plain getters and setters.
 */
package com.dratetix.sku.bean;

public class UserInfo {
    private boolean isSetPayPassword;
    private boolean isBindMobile;

    public boolean isIsSetPayPassword() {
        return isSetPayPassword;
    }

    public void setIsSetPayPassword(boolean isSetPayPassword) {
        this.isSetPayPassword = isSetPayPassword;
    }

    public boolean isIsBindMobile() {
        return isBindMobile;
    }

    public void setIsBindMobile(boolean isBindMobile) {
        this.isBindMobile = isBindMobile;
    }
}
