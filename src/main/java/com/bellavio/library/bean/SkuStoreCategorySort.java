package com.bellavio.library.bean;

import java.io.Serializable;

public class SkuStoreCategorySort implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
