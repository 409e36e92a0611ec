/*
 * Wraps a single owner code string behind one getter and one setter.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

public class BelieveListByCodeParam {
    private String ownerCode;

    public String getOwnerCode() {
        return ownerCode;
    }
    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }
}
