/*
 * Holds a product status, paging values, a sales outlet UID and a list of return field names, all
 * as strings or a string list.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

import java.util.List;

public class ProductList {
    private String productStatus;
    /**
     * PageSize and PageIndex are strings here, while ProductListPar keeps the same paging and
     * status values as ints, so callers pass them as text.
     */
    private String PageSize;
    private String PageIndex;
    /**
     * Null until setReturnFields is called, and the given list is stored by reference.
     */
    private List<String> returnFields;
    private String salesOutletUID;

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

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }

    public List<String> getReturnFields() {
        return returnFields;
    }

    public void setReturnFields(List<String> returnFields) {
        this.returnFields = returnFields;
    }
}
