package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class ProductSearchPar implements Serializable {

    private String keywords;
    private String page;
    private String pageSize;
    private String lat;
    private String lng;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
