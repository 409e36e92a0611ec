package com.dratetix.microbusiness.data.bean;

/**
 * One store category.
 */
public class SkuStoreCategorySort {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
