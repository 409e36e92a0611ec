package com.bellavio.library.bean;

import java.io.Serializable;

public class FreeAmountInfoItem implements Serializable {

    private String id;
    private String freeamonut;

    public void setId(String id) {
        this.id = id;
    }

    public void setFreeamonut(String freeamonut) {
        this.freeamonut = freeamonut;
    }
}
