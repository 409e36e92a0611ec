package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean filled by the module's JSON adapters.
 */
public class SkuGoodsItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    public void setId(String id) { this.id = id; }
    private String imgUrl;
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    private String name;
    public void setName(String name) { this.name = name; }
    private String price;
    public void setPrice(String price) { this.price = price; }
    public String getName() { return name; }
}
