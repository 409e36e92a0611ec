package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;

/**
 * Filled by the module's JSON adapters from the backend's answers.
 */
public class SkuGoodsItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String imgUrl;
    private String name;
    private String price;

    public void setId(String id) { this.id = id; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public void setName(String name) { this.name = name; }
    public void setPrice(String price) { this.price = price; }
    public String getName() { return name; }
}
