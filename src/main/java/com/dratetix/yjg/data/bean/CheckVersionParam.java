/*
 * Holds a single packageNumber string behind a plain getter and setter, with no validation.
 */
package com.dratetix.yjg.data.bean;

public class CheckVersionParam {
    private String packageNumber;

    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }
}
