package com.bellavio.microbusiness.test;

import java.io.Serializable;

/**
 * Filled by the module's JSON adapters from the backend's answers.
 */
public class MainMenuItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private int imageRes;
    private String icon;
    private String id;
    private String image_default;
    private String status;
    private String title;
    private String sort;

    public MainMenuItem() {
    }

    /** An entry that the module adds itself ("all", "more"), with a local icon. */
    public MainMenuItem(String id, int imageRes, String title) {
        this.id = id;
        this.imageRes = imageRes;
        this.title = title;
    }

    public int getImageRes() { return imageRes; }
    public String getIcon() { return icon; }
    public String getId() { return id; }
    public String getImage_default() { return image_default; }
    public String getStatus() { return status; }
    public String getTitle() { return title; }
    public void setIcon(String icon) { this.icon = icon; }
    public void setId(String id) { this.id = id; }
    public void setSort(String sort) { this.sort = sort; }
    public void setTitle(String title) { this.title = title; }
}
