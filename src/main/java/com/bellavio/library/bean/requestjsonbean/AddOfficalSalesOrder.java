/*
 * Mutable holder for a product UID, a quantity and a sales outlet UID, each read and written
 * through plain getters and setters with no checks.
 */
package com.bellavio.library.bean.requestjsonbean;

public class AddOfficalSalesOrder {
    private String productUID;
    /**
     * Quantity is kept as a String, so nothing here ensures it is numeric or positive, and any
     * field left unset stays null.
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
