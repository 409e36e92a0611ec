/*
 * Holds a service code and an upgrade code as strings, with plain getters and setters and no
 * validation.
 */
package com.bellavio.library.bean.requestjsonbean;

public class OldCodeUpgradePar {
    private String serciveCode;
    private String upgradeCode;

    public String getSerciveCode() {
        return serciveCode;
    }

    public void setSerciveCode(String serciveCode) {
        this.serciveCode = serciveCode;
    }

    public String getUpgradeCode() {
        return upgradeCode;
    }

    public void setUpgradeCode(String upgradeCode) {
        this.upgradeCode = upgradeCode;
    }
}
