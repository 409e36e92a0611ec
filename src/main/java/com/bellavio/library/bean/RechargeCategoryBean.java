package com.bellavio.library.bean;

import java.io.Serializable;

public class RechargeCategoryBean implements Serializable {

    private boolean uniqueID;
    private String name;

    public boolean getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(boolean uniqueID) {
        this.uniqueID = uniqueID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
