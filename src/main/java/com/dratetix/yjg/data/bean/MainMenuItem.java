package com.dratetix.yjg.data.bean;

/**
 * One entry of a menu: title, server icon or local picture, state, what it opens (flag) and its order.
 */
public class MainMenuItem implements java.io.Serializable {
    private String id;
    private String title;
    private String icon;
    private int image_default;
    private String status;
    private String flag;
    private String sort;
    private String remark;

    public MainMenuItem() {
    }

    /** An entry the app adds itself, with a local picture. */
    public MainMenuItem(String id, int imageRes, String title) {
        this.id = id;
        this.image_default = imageRes;
        this.title = title;
    }

    /** A fixed entry of the home menu: picture, title, id, state and what it opens. */
    public MainMenuItem(int imageRes, String title, String id, String status, String flag) {
        this.image_default = imageRes;
        this.title = title;
        this.id = id;
        this.status = status;
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
