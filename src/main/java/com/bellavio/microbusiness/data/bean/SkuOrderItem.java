/*
 * Serializable holder for one order, mixing order, recipient, delivery, payment and timing data.
 * Every scalar is a String, including totals, amounts, states and times, so the class does no
 * arithmetic, date handling or validation. It also nests a SkuStoreItem and a list of
 * SkuGoodsItem, and each getter returns the stored reference itself.
 */
package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;
import java.util.List;

public class SkuOrderItem implements Serializable{
	/**
	 * Kept at 1L so streams written before a field was added still read back, with that field
	 * null.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * id and code are separate strings; neither is derived from the other.
	 */
	private String id; //订单id
	private String code; //订单编号
	private String goods_code;
	private String orderOperate; //订单操作
	private String moneyTotal; //订单总计
	private String goodsTotal; //货品数量合计
	private String orderState; //订单状态
	private String consumeName; //收货人姓名
	private String userMobile;//用户联系方式
	/**
	 * Holds a third phone string beside userMobile and delivery_mobile. The three are stored
	 * independently and never compared.
	 */
	private String consumeTel; //收货人电话
	/**
	 * The address is split into province, city, district and street strings, and nothing here
	 * joins them into one line.
	 */
	private String consumeProvince; //省
	private String consumeCity; //市
	private String consumeDistrict; //区
	private String consumeAdd; //收货人地址
	private String isDelivery; //配送方式
	private String sendTime; //送货时间
	private String sendCost; //送货费用
	private String remark; //备注
	private String type;// 订单类型
	/**
	 * Separate from orderState. The note gives only 0 and 1 for this field, and no code ties the
	 * two together.
	 */
	private String state;// 0表示未支付，1表示已支付
	/**
	 * server_time, create_time, pay_time, orderTime and order_canceltime are raw strings.
	 * Comparing any two of them needs parsing by the caller first.
	 */
	private String server_time;//服务器时间
	private String create_time; //下单时间
	private String pay_time; //支付时间
	/**
	 * Kept apart from moneyTotal; the class never computes one from the other.
	 */
	private String payAmount;  //实付金额
	private String seller_remark;	//卖家备注
	private String machine_take_type;//智能柜的id号

	/**
	 * Serializing the order also serializes storeItem and each element of goodsItem. If any of
	 * them is non-null and not Serializable, writeObject throws NotSerializableException.
	 */
	private SkuStoreItem storeItem;
	/**
	 * Stored by reference, so after setGoodsItem(null) the getter returns null; callers must
	 * null-check before iterating.
	 */
	private List<SkuGoodsItem> goodsItem;
	private String orderTime;
	private String delivery_mobile;
	/**
	 * Set independently of isDelivery, even though both describe delivery.
	 */
	private String shippingType;//配送类别
	
	private String order_canceltime;//自动取消时间
	
	
	public String getUserMobile() {
		return userMobile;
	}
	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}
	/**
	 * Accessors keep each field's exact spelling, so snake_case fields yield names like
	 * getPay_time. Bean introspection therefore sees the property pay_time, not payTime.
	 */
	public String getPay_time() {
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
	
	/**
	 * A String field named isDelivery yields getIsDelivery, so its bean property is isDelivery.
	 * This differs from the boolean is-accessors in SkuAmountInfo.
	 */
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
	
	/**
	 * Returns the live list, so edits by a caller change this order's goods.
	 */
	public List<SkuGoodsItem> getGoodsItem() {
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
