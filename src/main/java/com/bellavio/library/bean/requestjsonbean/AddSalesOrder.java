/*
 * Holds a product UID, a quantity and a sales outlet UID, the same three string fields and
 * accessors as AddOfficalSalesOrder, with no validation.
 */
package com.bellavio.library.bean.requestjsonbean;

public class AddSalesOrder {
    private String productUID;
    /**
     * Quantity is a String here, so nothing checks that it is numeric, and it stays null if never
     * set.
     */
    private String quantity;
    private String salesOutletUID;

    public String getProductUID() {
        return productUID;
    }

    public void setProductUID(String productUID) {
        this.productUID = productUID;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSalesOutletUID() {
        return salesOutletUID;
    }

    public void setSalesOutletUID(String salesOutletUID) {
        this.salesOutletUID = salesOutletUID;
    }
}
