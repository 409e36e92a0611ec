package com.bellavio.microbusiness.test;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * Filled by the module's JSON adapters from the backend's answers.
 */
public class AdvertInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String height;
    private LinkedList<AdvertItem> list;
    private String sever_time;
    private String width;

    public void setHeight(String height) { this.height = height; }
    public void setList(LinkedList<AdvertItem> list) { this.list = list; }
    public void setSever_time(String sever_time) { this.sever_time = sever_time; }
    public void setWidth(String width) { this.width = width; }
}
