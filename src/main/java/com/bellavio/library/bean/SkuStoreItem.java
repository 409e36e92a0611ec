/*
 * Holds one merchant's listing as a serializable bean. It keeps identity and display text,
 * delivery and ordering limits as strings, a balance as a double, and coordinates as text. It also
 * carries the merchant's goods and activity lists and links to a StoreInfo, a sales-list entry,
 * points data, an order object and a list of points products, so the whole set can be passed or
 * serialized as one object. Each accessor reads or writes a single field; only the two goods-list
 * getters do more, creating and storing an empty list when none is set. Lists and linked objects
 * are handed out by reference, so a caller that changes them changes this bean.
 */
package com.bellavio.library.bean;

import com.bellavio.library.bean.requestjsonbean.AddSalesOrderPar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * object:商家bean
 */
public class SkuStoreItem extends Entity implements Serializable{

    /**
     * Set explicitly, so Java serialization does not derive the id from the class shape. Data
     * written before fields are added or removed still reads back, with absent fields left at
     * null, zero or false. Changing a field's type makes old data fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String id;//商家id

    private String ImgUrl;

    private String name;//商家名称

    private String address;//商家地址

    private String storeStatus;//商家状态
    /**
     * Both start as the text "0" instead of null, so a bean built with new and never filled in
     * still reports a zero fee and a zero minimum to callers that parse these strings as numbers.
     */
    private String deliveryFee = "0";
    private String deliveryMin = "0";
    private String mobile;
    /**
     * Kept apart from max_amount_preday below: each has its own accessors, and nothing here copies
     * one into the other or keeps them equal.
     */
    private String max_amount;//每日最大买单值
    private String is_one;//是否第一单7折
    private String is_promo;//是否有新用户多少折
    private String is_for;//是否有多少抵多少
    private String max_amount_preday;//每日最大买单值
    private String delivery_start_amount;
    /**
     * The only amount held as a double, so it reads 0.0 until set and can never be null, unlike
     * the string amounts around it.
     */
    private double remainAmount;//买单余额
    private String province_name;//买单余额省
    private String city_name;//买单余额市
    private String district_name;//买单余额区
    /**
     * Coordinates are stored as text; StoreInfo keeps its own latitude and longitude as doubles,
     * and no code here converts between the two.
     */
    private String Lat;
    private String Lng;

    private String evaluation;//评价

    private String isDelivery;//是否在配送范围

    private String distance;//距离

    private String time;//配送时间

    private String type;//商家类型

    private String category_id;//分类id

    private String delivery_time;//配送时间

    private List<SkuGoodsItem> goodsItems;
    /**
     * Typed as LinkedList rather than List, so the getter exposes deque operations such as
     * addFirst or pollLast and the setter accepts only a LinkedList.
     */
    private LinkedList<SkuGoodsInfo> goodsInfos;
    /**
     * Has no lazy default, unlike the two goods lists, so getActivityItems returns null until a
     * list is set.
     */
    private List<SkuStoreActivityItem> activityItems;

    private String storeCateImg;//商品分类图标
    /**
     * This class never creates these linked objects. Each getter returns null until its setter has
     * been called, and then returns the very object that was passed in.
     */
    private AddSalesOrderPar addSalesOrderPar; //单买

    private StoreInfo storeInfo;

    private SalesList.ListBean salesListList_bean;

    private BuyPointsInfo pointsInfo;

    /**
     * The field name starts upper-case, like ImgUrl, Lat and Lng. Their setters can assign without
     * this. because each parameter name differs from its field only in case.
     */
    private List<CommissionSaleProductList> IntegralCommodityList;//积分商品

    public List<CommissionSaleProductList> getIntegralCommodityList() {
        return IntegralCommodityList;
    }

    public void setIntegralCommodityList(List<CommissionSaleProductList> integralCommodityList) {
        IntegralCommodityList = integralCommodityList;
    }

    public AddSalesOrderPar getAddSalesOrderPar() {
        return addSalesOrderPar;
    }

    public void setAddSalesOrderPar(AddSalesOrderPar addSalesOrderPar) {
        this.addSalesOrderPar = addSalesOrderPar;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public SalesList.ListBean getSalesListList_bean() {
        return salesListList_bean;
    }

    public void setSalesListList_bean(SalesList.ListBean salesListList_bean) {
        this.salesListList_bean = salesListList_bean;
    }

    public BuyPointsInfo getPointsInfo() {
        return pointsInfo;
    }

    public void setPointsInfo(BuyPointsInfo pointsInfo) {
        this.pointsInfo = pointsInfo;
    }

    public String getStoreCateImg() {
        return storeCateImg;
    }

    public void setStoreCateImg(String storeCateImg) {
        this.storeCateImg = storeCateImg;
    }

    /**
     * Creates the list on first read and stores it through setGoodsItems, so later calls return
     * that same ArrayList and items one caller adds are seen by every other. After
     * setGoodsItems(null), the next read starts a fresh empty list.
     */
    public List<SkuGoodsItem> getGoodsItems() {
        if (goodsItems == null) {
            setGoodsItems(new ArrayList<SkuGoodsItem>());
        }
        return goodsItems;
    }

    public void setGoodsItems(List<SkuGoodsItem> goodsItems) {
        this.goodsItems = goodsItems;
    }

    public List<SkuStoreActivityItem> getActivityItems() {
        return activityItems;
    }

    public void setActivityItems(List<SkuStoreActivityItem> activityItems) {
        this.activityItems = activityItems;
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

    public String getIs_for() {
        return is_for;
    }

    public void setIs_for(String is_for) {
        this.is_for = is_for;
    }

    public String getMax_amount_preday() {
        return max_amount_preday;
    }

    public void setMax_amount_preday(String max_amount_preday) {
        this.max_amount_preday = max_amount_preday;
    }

    public String getDelivery_start_amount() {
        return delivery_start_amount;
    }

    public void setDelivery_start_amount(String delivery_start_amount) {
        this.delivery_start_amount = delivery_start_amount;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public double getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(double remainAmount) {
        this.remainAmount = remainAmount;
    }

    public String getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(String max_amount) {
        this.max_amount = max_amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getDeliveryMin() {
        return deliveryMin;
    }

    public void setDeliveryMin(String deliveryMin) {
        this.deliveryMin = deliveryMin;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public String getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(String isDelivery) {
        this.isDelivery = isDelivery;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Same lazy pattern as getGoodsItems but with a LinkedList, so this getter never returns null;
     * a list passed to setGoodsInfos is returned as is, without copying.
     */
    public LinkedList<SkuGoodsInfo> getGoodsInfos() {
        if (goodsInfos == null) {
            setGoodsInfos(new LinkedList<SkuGoodsInfo>());
        }
        return goodsInfos;
    }

    public void setGoodsInfos(LinkedList<SkuGoodsInfo> goodsInfos) {
        this.goodsInfos = goodsInfos;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String lng) {
        Lng = lng;
    }
}
