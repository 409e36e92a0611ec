/*
 * Carries a product UID, a quantity and a sales outlet UID as strings through getters and setters,
 * with the same fields as AddOfficalSalesOrder.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

public class AddSalesOrder {
    private String productUID;
    /**
     * Quantity is text, so a number must be turned into a string before it is passed to
     * setQuantity.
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
