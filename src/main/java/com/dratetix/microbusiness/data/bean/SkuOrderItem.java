/*
 * Represents one order as a serializable, mutable bean: a store record, a list of goods entries,
 * and some thirty text fields for money, times, customer contact and address, and status codes.
 * Each field has its own getter and setter and none touches another, so there is no required call
 * order and nothing is derived. Every scalar, including totals, amounts and timestamps, is a
 * String, so nothing here parses, formats or validates them.
 */
package com.dratetix.microbusiness.data.bean;

import java.io.Serializable;
import java.util.List;

public class SkuOrderItem implements Serializable{
	/**
	 * Fixed at 1, so Java serialization treats streams written before and after a change to the
	 * field list as the same class version, skipping unknown fields and leaving missing ones at
	 * their defaults.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Serializing an order writes this SkuStoreItem, which also implements Serializable, into the
	 * same stream.
	 */
	private SkuStoreItem storeItem;
	private String orderTime;
	private String server_time;
	private String shippingType;
	/**
	 * Unlike the store's goods list, this getter has no lazy default, so it returns null until
	 * setGoodsItem is called and code iterating it must check for that.
	 */
	private List<SkuGoodsItem> goodsItem;
	private String id;
	private String code;
	private String goods_code;
	private String orderOperate;
	/**
	 * moneyTotal, payAmount and goodsTotal are separate strings with no relationship enforced;
	 * code comparing or summing them must parse each one and handle null or non-numeric text.
	 */
	private String moneyTotal;
	private String payAmount;
	private String goodsTotal;
	private String consumeName;
	private String consumeTel;
	private String consumeAdd;
	private String isDelivery;
	private String sendTime;
	private String sendCost;
	private String remark;
	private String create_time;
	private String type;
	private String seller_remark;
	/**
	 * state and orderState are distinct fields with separate accessors; setting one leaves the
	 * other unchanged.
	 */
	private String state;
	private String pay_time;
	private String machine_take_type;
	private String orderState;
	private String delivery_mobile;
	private String consumeProvince;
	private String consumeCity;
	private String consumeDistrict;
	private String order_canceltime;
	private String userMobile;

	public String getUserMobile() {
		// Getters return the stored reference directly and setters store the argument as given, so
		// null is accepted and handed back unchanged.
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public String getPay_time() {
		// Accessor names keep the snake_case of their fields, such as getPay_time, so the bean
		// property name is pay_time rather than a camelCase form.
		return pay_time;
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getSeller_remark() {
		return seller_remark;
	}
	public void setSeller_remark(String seller_remark) {
		this.seller_remark = seller_remark;
	}
	public String getMachine_take_type() {
		return machine_take_type;
	}
	public void setMachine_take_type(String machine_take_type) {
		this.machine_take_type = machine_take_type;
	}
	public SkuStoreItem getStoreItem() {
        return storeItem;
    }
    public void setStoreItem(SkuStoreItem storeItem) {
        this.storeItem = storeItem;
    }
    public String getCreate_time() {
        return create_time;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public String getServer_time() {
        return server_time;
    }
    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }
    public String getShippingType() {
		return shippingType;
	}
	public void setShippingType(String shippingType) {
		this.shippingType = shippingType;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getGoods_code() {
		return goods_code;
	}
	public void setGoods_code(String goods_code) {
		this.goods_code = goods_code;
	}
	public String getOrderOperate() {
		return orderOperate;
	}
	public void setOrderOperate(String orderOperate) {
		this.orderOperate = orderOperate;
	}
	public String getMoneyTotal() {
		return moneyTotal;
	}
	public void setMoneyTotal(String moneyTotal) {
		this.moneyTotal = moneyTotal;
	}
	public String getGoodsTotal() {
		return goodsTotal;
	}
	public void setGoodsTotal(String goodsTotal) {
		this.goodsTotal = goodsTotal;
	}
	public String getOrderState() {
		return orderState;
	}
	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}
	public String getConsumeName() {
		return consumeName;
	}
	public void setConsumeName(String consumeName) {
		this.consumeName = consumeName;
	}
	public String getConsumeTel() {
		return consumeTel;
	}
	public void setConsumeTel(String consumeTel) {
		this.consumeTel = consumeTel;
	}
	public String getConsumeAdd() {
		return consumeAdd;
	}
	public void setConsumeAdd(String consumeAdd) {
		this.consumeAdd = consumeAdd;
	}
	public String getIsDelivery() {
		return isDelivery;
	}
	public void setIsDelivery(String isDelivery) {
		this.isDelivery = isDelivery;
	}
	public String getSendTime() {
		return sendTime;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	public String getSendCost() {
		return sendCost;
	}
	public void setSendCost(String sendCost) {
		this.sendCost = sendCost;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public List<SkuGoodsItem> getGoodsItem() {
		// Returns the same List instance that was set, so changes a caller makes to it are seen by
		// every other holder of this order.
		return goodsItem;
	}
	public void setGoodsItem(List<SkuGoodsItem> goodsItem) {
		this.goodsItem = goodsItem;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getDelivery_mobile() {
		return delivery_mobile;
	}

	public void setDelivery_mobile(String delivery_mobile) {
		this.delivery_mobile = delivery_mobile;
	}

	public String getConsumeProvince() {
		return consumeProvince;
	}

	public void setConsumeProvince(String consumeProvince) {
		this.consumeProvince = consumeProvince;
	}

	public String getConsumeCity() {
		return consumeCity;
	}

	public void setConsumeCity(String consumeCity) {
		this.consumeCity = consumeCity;
	}

	public String getConsumeDistrict() {
		return consumeDistrict;
	}

	public void setConsumeDistrict(String consumeDistrict) {
		this.consumeDistrict = consumeDistrict;
	}

	public String getOrder_canceltime() {
		return order_canceltime;
	}

	public void setOrder_canceltime(String order_canceltime) {
		this.order_canceltime = order_canceltime;
	}
}
