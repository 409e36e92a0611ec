package com.bellavio.library.bean;

import java.io.Serializable;

public class CouponCenterTypeBean implements Serializable {

    private boolean click;
    private String categoryUID;
    private String name;

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public String getCategoryUID() {
        return categoryUID;
    }

    public void setCategoryUID(String categoryUID) {
        this.categoryUID = categoryUID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
