package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;
import java.util.List;

public class OptimalPar implements Serializable {

    private String productType;
    private int pageIndex;
    private int pageSize;
    private List<String> returnFields;

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setReturnFields(List<String> returnFields) {
        this.returnFields = returnFields;
    }
}
