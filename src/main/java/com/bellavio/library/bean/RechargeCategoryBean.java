package com.bellavio.library.bean;

import java.io.Serializable;

public class RechargeCategoryBean implements Serializable {

    private String uniqueID;
    private String name;

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
