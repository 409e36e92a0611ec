/*
 * Names one product at one sales outlet and lists which fields should be returned for it. Each
 * value is a plain mutable property.
 */
package com.bellavio.library.bean.requestjsonbean;

import java.util.List;

public class ProductInfoPar {
    /**
     * productUID : jkjlsdf
     * salesOutletUID : 952334421036523036124635148774195923716
     * requiredFields : ["hasImages","summary","images","stock"]
     */

    private String productUID;
    private String salesOutletUID;
    /**
     * Field names are plain strings that nothing here checks against a known set. The list is null
     * if never set, and it is shared with the caller rather than copied.
     */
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

    public void setRequiredFields(List<String> requiredFields) {
        this.requiredFields = requiredFields;
    }
}
