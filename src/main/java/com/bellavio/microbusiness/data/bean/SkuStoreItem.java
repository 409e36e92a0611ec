package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Filled by the module's JSON adapters from the backend's answers.
 */
public class SkuStoreItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<SkuStoreActivityItem> activityItems;
    private String address;
    private String delivery_start_amount;
    private String distance;
    private List<SkuGoodsItem> goodsItems;
    private String id;
    private String imgUrl;
    private String isDelivery;
    private String mobile;
    private String name;
    private String storeCateImg;
    private String time;
    private String type;
    private String category_id;
    private String city_name;
    private String deliveryFee;
    private String deliveryMin;
    private String district_name;
    private String is_for;
    private String is_one;
    private String is_promo;
    private String max_amount_preday;
    private String province_name;

    public List<SkuStoreActivityItem> getActivityItems() { return activityItems; }
    public String getAddress() { return address; }
    public String getDelivery_start_amount() { return delivery_start_amount; }
    public String getDistance() { return distance; }
    public List<SkuGoodsItem> getGoodsItems() { return goodsItems; }
    public String getId() { return id; }
    public String getImgUrl() { return imgUrl; }
    public String getIsDelivery() { return isDelivery; }
    public String getMobile() { return mobile; }
    public String getName() { return name; }
    public String getStoreCateImg() { return storeCateImg; }
    public String getTime() { return time; }
    public String getType() { return type; }
    public void setActivityItems(List<SkuStoreActivityItem> activityItems) { this.activityItems = activityItems; }
    public void setAddress(String address) { this.address = address; }
    public void setCategory_id(String category_id) { this.category_id = category_id; }
    public void setCity_name(String city_name) { this.city_name = city_name; }
    public void setDeliveryFee(String deliveryFee) { this.deliveryFee = deliveryFee; }
    public void setDeliveryMin(String deliveryMin) { this.deliveryMin = deliveryMin; }
    public void setDelivery_start_amount(String delivery_start_amount) { this.delivery_start_amount = delivery_start_amount; }
    public void setDistance(String distance) { this.distance = distance; }
    public void setDistrict_name(String district_name) { this.district_name = district_name; }
    public void setGoodsItems(List<SkuGoodsItem> goodsItems) { this.goodsItems = goodsItems; }
    public void setId(String id) { this.id = id; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public void setIsDelivery(String isDelivery) { this.isDelivery = isDelivery; }
    public void setIs_for(String is_for) { this.is_for = is_for; }
    public void setIs_one(String is_one) { this.is_one = is_one; }
    public void setIs_promo(String is_promo) { this.is_promo = is_promo; }
    public void setMax_amount_preday(String max_amount_preday) { this.max_amount_preday = max_amount_preday; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setName(String name) { this.name = name; }
    public void setProvince_name(String province_name) { this.province_name = province_name; }
    public void setStoreCateImg(String storeCateImg) { this.storeCateImg = storeCateImg; }
    public void setTime(String time) { this.time = time; }
    public void setType(String type) { this.type = type; }
}
