/*
 * Holds a product status, a sales outlet UID, paging values and a list of field names to return.
 * Every scalar is a String with plain accessors, and nothing is validated.
 */
package com.bellavio.library.bean.requestjsonbean;

import java.util.List;

public class ProductList {

    /**
     * productStatus : 2
     * salesOutletUID : 952334421036523036124635148774195923716
     * PageSize : 2
     * PageIndex : 1
     * returnFields : ["productUID","unitPrice","productName","productStatus","stock"]
     */

    private String productStatus;
    private String salesOutletUID;
    /**
     * PageSize and PageIndex are Strings with upper-case names, so nothing here checks that they
     * are positive whole numbers.
     */
    private String PageSize;
    private String PageIndex;
    private List<String> returnFields;

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public String getSalesOutletUID() {
        return salesOutletUID;
    }

    public void setSalesOutletUID(String salesOutletUID) {
        this.salesOutletUID = salesOutletUID;
    }

    public String getPageSize() {
        return PageSize;
    }

    /**
     * The parameter has the same name as the field, so "this." is needed to assign the field
     * rather than the parameter to itself.
     */
    public void setPageSize(String PageSize) {
        this.PageSize = PageSize;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String PageIndex) {
        this.PageIndex = PageIndex;
    }

    public List<String> getReturnFields() {
        return returnFields;
    }

    public void setReturnFields(List<String> returnFields) {
        this.returnFields = returnFields;
    }
}
