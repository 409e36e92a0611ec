/*
 * Identifies one product by its UID and a sales outlet UID, and adds a list of required field
 * strings.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

import java.util.List;

public class ProductInfoPar {
    private String productUID;

    private String salesOutletUID;

    private List<String> requiredFields;

    public String getProductUID() {
        return productUID;
    }

    public void setProductUID(String productUID) {
        this.productUID = productUID;
    }

    public String getSalesOutletUID() {
        return salesOutletUID;
    }

    public void setSalesOutletUID(String salesOutletUID) {
        this.salesOutletUID = salesOutletUID;
    }

    public List<String> getRequiredFields() {
        return requiredFields;
    }

    /**
     * Keeps the given list itself. If it is never set, the field stays null rather than empty.
     */
    public void setRequiredFields(List<String> requiredFields) {
        this.requiredFields = requiredFields;
    }
}
