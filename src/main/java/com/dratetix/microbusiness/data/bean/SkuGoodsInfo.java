package com.dratetix.microbusiness.data.bean;

import java.util.LinkedList;

/**
 * One goods group of a store (a sort) with its goods and how many of them are chosen.
 */
public class SkuGoodsInfo implements java.io.Serializable {
    private String id;
    private String sortName;
    private String selectNum;
    private LinkedList<SkuGoodsItem> goodsItems;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(String selectNum) {
        this.selectNum = selectNum;
    }

    public LinkedList<SkuGoodsItem> getGoodsItems() {
        return goodsItems;
    }

    public void setGoodsItems(LinkedList<SkuGoodsItem> goodsItems) {
        this.goodsItems = goodsItems;
    }
}
