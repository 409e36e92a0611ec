package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class SKUProductList implements Serializable {

    private List<SKUProductList.ListBean> extTwoList;
    private List<SKUProductList.ListBean> list;
    private List<SKUProductList.ListBean> extList;

    public List<SKUProductList.ListBean> getExtTwoList() {
        return extTwoList;
    }

    public void setExtTwoList(List<SKUProductList.ListBean> extTwoList) {
        this.extTwoList = extTwoList;
    }

    public List<SKUProductList.ListBean> getList() {
        return list;
    }

    public void setList(List<SKUProductList.ListBean> list) {
        this.list = list;
    }

    public List<SKUProductList.ListBean> getExtList() {
        return extList;
    }

    public void setExtList(List<SKUProductList.ListBean> extList) {
        this.extList = extList;
    }

    public static class ListBean implements Serializable {

    }
}
