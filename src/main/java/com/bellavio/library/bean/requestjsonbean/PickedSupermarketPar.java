package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class PickedSupermarketPar implements Serializable {

    private int pageIndex;
    private int pageSize;
    private double[] coordinates;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCoordinates(double[] coordinates) {
        this.coordinates = coordinates;
    }
}
