package com.dratetix.microbusiness.data.bean;

import com.dratetix.yjg.data.bean.AdvertInfo;

/**
 * One goods of a store: price, stock, images (as an advert list) and the count and mark the user set on it.
 */
public class SkuGoodsItem implements java.io.Serializable {
    private String id;
    private String gid;
    private String name;
    private String price;
    private String amount;
    private String stock;
    private String content;
    private String imgUrl;
    private String is_for;
    private String is_one;
    private String is_promo;
    private int selectMark;
    private AdvertInfo image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIs_for() {
        return is_for;
    }

    public void setIs_for(String is_for) {
        this.is_for = is_for;
    }

    public String getIs_one() {
        return is_one;
    }

    public void setIs_one(String is_one) {
        this.is_one = is_one;
    }

    public String getIs_promo() {
        return is_promo;
    }

    public void setIs_promo(String is_promo) {
        this.is_promo = is_promo;
    }

    public int getSelectMark() {
        return selectMark;
    }

    public void setSelectMark(int selectMark) {
        this.selectMark = selectMark;
    }

    public AdvertInfo getImage() {
        return image;
    }

    public void setImage(AdvertInfo image) {
        this.image = image;
    }
}
