package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class ShopInfoPar implements Serializable {

    private double[] coordinates;
    private String salesOutletUID;

    public void setCoordinates(double[] coordinates) {
        this.coordinates = coordinates;
    }

    public void setSalesOutletUID(String salesOutletUID) {
        this.salesOutletUID = salesOutletUID;
    }
}
