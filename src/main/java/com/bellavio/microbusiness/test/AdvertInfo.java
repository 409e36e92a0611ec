package com.bellavio.microbusiness.test;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean filled by the module's JSON adapters.
 */
public class AdvertInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String height;
    public void setHeight(String height) { this.height = height; }
    private LinkedList<AdvertItem> list;
    public void setList(LinkedList<AdvertItem> list) { this.list = list; }
    private String sever_time;
    public void setSever_time(String sever_time) { this.sever_time = sever_time; }
    private String width;
    public void setWidth(String width) { this.width = width; }
}
