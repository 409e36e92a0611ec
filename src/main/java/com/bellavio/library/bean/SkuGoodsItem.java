package com.bellavio.library.bean;

import java.io.Serializable;

public class SkuGoodsItem implements Serializable {

    private String imgUrl;
    private String name;
    private double price;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
