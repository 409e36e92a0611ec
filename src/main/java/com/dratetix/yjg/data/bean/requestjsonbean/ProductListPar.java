/*
 * Holds a sales outlet UID, an int product status, int paging values and an array of return field
 * names behind getters and setters.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

public class ProductListPar {
    private String salesOutletUID;

    /**
     * The three int fields default to 0 when their setters are not called, so an unset page size
     * reads as 0.
     */
    private int productStatus;

    private int PageIndex;

    private int PageSize;

    private String[] returnFields;

    public String getSalesOutletUID() {
        return salesOutletUID;
    }

    public void setSalesOutletUID(String salesOutletUID) {
        this.salesOutletUID = salesOutletUID;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public String[] getReturnFields() {
        return returnFields;
    }

    /**
     * Keeps the caller's array itself rather than a copy.
     */
    public void setReturnFields(String[] returnFields) {
        this.returnFields = returnFields;
    }
}
