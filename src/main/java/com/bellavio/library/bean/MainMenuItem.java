package com.bellavio.library.bean;

import java.io.Serializable;

public class MainMenuItem implements Serializable {

    private String title;
    private String icon;
    private int image_default;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getImage_default() {
        return image_default;
    }

    public void setImage_default(int image_default) {
        this.image_default = image_default;
    }
}
