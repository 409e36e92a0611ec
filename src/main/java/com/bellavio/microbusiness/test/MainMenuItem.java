package com.bellavio.microbusiness.test;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean filled by the module's JSON adapters.
 */
public class MainMenuItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private int imageRes;

    public MainMenuItem() {
    }

    /** An entry that the module adds itself ("all", "more"), with a local icon. */
    public MainMenuItem(String id, int imageRes, String title) {
        this.id = id;
        this.imageRes = imageRes;
        this.title = title;
    }

    public int getImageRes() { return imageRes; }
    private String icon;
    public String getIcon() { return icon; }
    private String id;
    public String getId() { return id; }
    private String image_default;
    public String getImage_default() { return image_default; }
    private String status;
    public String getStatus() { return status; }
    private String title;
    public String getTitle() { return title; }
    public void setIcon(String icon) { this.icon = icon; }
    public void setId(String id) { this.id = id; }
    private String sort;
    public void setSort(String sort) { this.sort = sort; }
    public void setTitle(String title) { this.title = title; }
}
