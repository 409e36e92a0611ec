package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SkuOrderInfo implements Serializable {

    private ArrayList<SkuOrderInfo.ListBean> list;

    public ArrayList<SkuOrderInfo.ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<SkuOrderInfo.ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

    }
}
