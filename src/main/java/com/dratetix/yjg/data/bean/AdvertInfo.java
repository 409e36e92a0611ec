package com.dratetix.yjg.data.bean;

import java.util.LinkedList;

/**
 * An advert slot: its picture size and the adverts (AdvertItem) shown in it.
 */
public class AdvertInfo implements java.io.Serializable {
    private String width;
    private String height;
    private String sever_time;
    private LinkedList<AdvertItem> list;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getSever_time() {
        return sever_time;
    }

    public void setSever_time(String sever_time) {
        this.sever_time = sever_time;
    }

    public LinkedList<AdvertItem> getList() {
        return list;
    }

    public void setList(LinkedList<AdvertItem> list) {
        this.list = list;
    }
}
