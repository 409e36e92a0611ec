/*
 * Describes one store as a serializable, mutable bean: identity, address and location text,
 * delivery settings, lists of goods and activities, and references to related records from other
 * packages. Most members are plain getter and setter pairs with no cross-field logic. The
 * goodsItems and goodsInfos lists are created on first read, so those two getters never return
 * null, while activityItems and IntegralCommodityList come back as set and can be null.
 * deliveryMin and deliveryFee start as the text 0 rather than null.
 */
package com.dratetix.microbusiness.data.bean;

import com.bellavio.library.bean.SalesList;
import com.bellavio.library.bean.StoreInfo;
import com.dratetix.microbusiness.data.bean.requestjsonbean.AddSalesOrderPar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SkuStoreItem implements Serializable{
	/**
	 * Fixed at 1, so Java serialization accepts streams from earlier field layouts as the same
	 * version; a store nested in an order is written through this class too.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String ImgUrl;
	private String name;
	private String address;
	private String evaluation;
	/**
	 * Starts as the text 0, so a store built without a setter call still reads a numeric value; a
	 * later setter call with null replaces it and the getter then returns null.
	 */
	private String deliveryMin = "0";
	private String deliveryFee = "0";
	private String isDelivery;
	private String distance;
	private String time;
	private String type;
	private String category_id;
	private String mobile;
	private String delivery_time;
	/**
	 * Kept as a LinkedList in the field, getter and setter, so callers must supply that concrete
	 * type.
	 */
	private LinkedList<SkuGoodsInfo> goodsInfos;
	private List<SkuGoodsItem> goodsItems;
	private List<SkuStoreActivityItem> activityItems;
	private String is_one;
	private String is_promo;
	private String is_for;//1-对应 门店类型(美食和外卖)
	private String max_amount_preday;
	private String delivery_start_amount;//起送价，有这个为外卖，没有为自提

	private String province_name;
	private String city_name;
	private String district_name;

	private double remainAmount;//红包剩余多少元

	private String max_amount;//爆款
	private String storeStatus;
	/**
	 * These three objects are held by reference and written out whenever a store is serialized, so
	 * serialization succeeds only when the objects set here are serializable as well.
	 */
	private StoreInfo storeInfo;
	private SalesList.ListBean salesListList_bean;
	private AddSalesOrderPar addSalesOrderPar;
	/**
	 * Lat and Lng are stored as text, so any code computing with them must parse them first.
	 */
	private String Lat;
	private String Lng;
	private String storeCateImg;//门店导购分类图
	private BuyPointsInfo pointsInfo;//今日融分
	private List<CommissionSaleProductList> IntegralCommodityList;

	public List<CommissionSaleProductList> getIntegralCommodityList() {
		// Returns null until set; because the field name is capitalised, the setter can assign it
		// without this.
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

	public List<SkuGoodsItem> getGoodsItems() {
		// The first read on a store whose list was never set, or was set to null, installs an
		// empty ArrayList through the setter, so callers can add to the result directly and the
		// additions stay on this store.
		if(goodsItems==null){
			setGoodsItems(new ArrayList<SkuGoodsItem>());
		}
		return goodsItems;
	}
	public void setGoodsItems(List<SkuGoodsItem> goodsItems) {
		this.goodsItems = goodsItems;
	}
	public List<SkuStoreActivityItem> getActivityItems() {
		// No lazy default here: returns null until setActivityItems is called, so callers must
		// check before iterating.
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
	public void setImgUrl(String ImgUrl) {
		this.ImgUrl = ImgUrl;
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
	public LinkedList<SkuGoodsInfo> getGoodsInfos() {
		// Same lazy rule as getGoodsItems but with a LinkedList to match the field; after
		// setGoodsInfos(null), the next call creates, stores and returns a new empty list.
		if(goodsInfos == null){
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
