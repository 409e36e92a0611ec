/*
 * Describes one order as plain values: identifiers, state strings, buyer contact and region,
 * delivery details, timestamps, money totals, an attached store record and a list of goods lines.
 * Every amount, time and flag is held as a String, so any parsing, formatting or arithmetic
 * happens in callers. Every method only reads or writes its one field. The class is Serializable
 * and pins its serialVersionUID.
 */
package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class SkuOrderItem implements Serializable {
    /**
     * Fixed at 1L. Without it, Java computes a version from the class layout, and a changed layout
     * would stop earlier serialized orders from loading.
     */
    private static final long serialVersionUID = 1L;

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    private String userMobile;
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

    /**
     * Naming is mixed. Snake_case fields such as pay_time keep the underscore in their accessors
     * (getPay_time), while camelCase fields such as payAmount do not, so both styles must be used
     * as they stand.
     */
    private String pay_time;//支付时间
    /**
     * Money is held as text. Compared as Strings, "9.00" sorts after "12.50", so callers must
     * parse amounts before comparing or summing them.
     */
    private String payAmount;//实付金额

    private String seller_remark;//卖家备注

    private String machine_take_type;

    private String goods_code;
    private String server_time;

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

    /**
     * Null until set. The setter stores the caller's object itself, so later changes to it show
     * through getStoreItem.
     */
    private SkuStoreItem storeItem;
    private String create_time;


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

    private String shippingType;

    /**
     * Another time kept as a String, alongside pay_time, create_time, server_time and orderTime.
     * Nothing here parses or orders them.
     */
    private  String order_canceltime;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;//订单id
    private String code;//订单编号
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

    /**
     * moneyTotal, goodsTotal, payAmount and sendCost are separate Strings. None of them is
     * computed from the others here.
     */
    private String moneyTotal;//金额总计
    private String delivery_mobile;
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

    private String orderOperate;
    private String goodsTotal;//商品总计

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    private String orderState;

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

    private String consumeName;
    private String consumeTel;
    private String consumeAdd;
    /**
     * A String, not a boolean. getIsDelivery returns the text exactly as set, and an unset value
     * is null rather than false.
     */
    private String isDelivery;
    private String sendTime;//配送时间
    private String sendCost;//配送费
    private String remark;//备注
    private String type;//配送类型delivery ziti
    /**
     * state and orderState are distinct fields, and nothing here keeps them in step.
     */
    private String state;
    /**
     * Null until set. The setter keeps the caller's list object, not a copy.
     */
    private List<SkuGoodsItem> goodsItem;
    private String orderTime;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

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

    /**
     * Region parts are Strings held apart from consumeAdd. Nothing here joins them into one
     * address.
     */
    private String consumeProvince;//省
    private String consumeCity;//市
    private String consumeDistrict;//区
}
