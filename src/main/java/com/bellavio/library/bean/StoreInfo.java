/*
 * Describes one shop in detail: identifiers, contact and address data, opening hours and an open
 * flag, delivery limits and fees, discount figures, a tag list, a product list and promotion data.
 * Two inner classes group nested data: CategoryTags holds one tag's id and name, and
 * StateConfiguration bundles three Configuration entries, each a flag with a description text. A
 * new StoreInfo already owns a StateConfiguration whose three entries exist, while its other
 * object fields start null. Numbers start at zero except consumerPrice and shopType at -1, and
 * flags start false except isBusiness. Every method just reads or writes one field, so no rule
 * between fields is enforced here.
 */
package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商铺信息
 */

public class StoreInfo implements Serializable {

    private boolean isAValueProduct;//是否是爱心店

    private boolean isStage;//项目操作，改变了收款顺序
    private boolean isProductSubPrice;//有减价商品
    /**
     * Starts at -1 rather than 0, so a bean whose price was never set can be told apart from one
     * with a real zero price.
     */
    private double consumerPrice=-1;//标准消费
    private double rechargeIntegralDiscount;//支持多少折兑换积分

    public boolean isAValueProduct() {
        return isAValueProduct;
    }

    public void setAValueProduct(boolean AValueProduct) {
        isAValueProduct = AValueProduct;
    }

    public boolean isStage() {
        return isStage;
    }

    public void setStage(boolean stage) {
        isStage = stage;
    }

    public boolean isProductSubPrice() {
        return isProductSubPrice;
    }

    public void setProductSubPrice(boolean productSubPrice) {
        isProductSubPrice = productSubPrice;
    }

    /**
     * isPartner is declared further down; these accessors still work on it, since field order
     * inside a class does not matter to methods.
     */
    public boolean isPartner() {
        return isPartner;
    }

    public void setPartner(boolean partner) {
        isPartner = partner;
    }

    /**
     * This pair and isIsSupportDelivery/setIsSupportDelivery further down read and write the same
     * isSupportDelivery field, so a value set through either pair shows through both.
     */
    public boolean isSupportDelivery() {
        return isSupportDelivery;
    }

    public void setSupportDelivery(boolean supportDelivery) {
        isSupportDelivery = supportDelivery;
    }

    private boolean isPartner;//是否是合伙人
    /**
     * Null until set; getProductList hands back the stored list itself, so changes made through it
     * change this object.
     */
    private List<SKUProductList.ListBean> productList;//商品集合
    private boolean supportOnlineOrder;
    private String merchantUniqueID;
    /**
     * Built eagerly, so getStateConfiguration returns a ready object with all three entries until
     * setStateConfiguration replaces it. The field has no access modifier, so code in the same
     * package can also reach it directly.
     */
    StateConfiguration stateConfiguration=new StateConfiguration();

    /**
     * Null until set; its CategoryTags elements are inner-class instances, each tied to an
     * enclosing StoreInfo.
     */
    private List<CategoryTags> categoryTagsList;//星级集合
    /**
     * A double here, while SkuStoreItem keeps its own distance as a String; nothing converts
     * between them.
     */
    private double distance;//距离
    private String pictureURL;  //宣传图
    /**
     * A bare int defaulting to 0; this class defines no named values for it.
     */
    private int customerSystemType;     // 商家使用的卡券系统类型
    private String customerSystemURL;      // 卡券验证地址


    /**
     * Starts true, unlike every other flag in this class, so a bean never given this value reports
     * true.
     */
    private boolean isBusiness=true;//默认自配送
    /**
     * Starts at -1, so an unset shop type differs from a type of 0.
     */
    private int shopType=-1;//是否 干洗管家，送水机构

    /**
     * Replaces the eagerly built configuration. After null is passed, getStateConfiguration
     * returns null, and a chained call such as getStateConfiguration().getGoToShop() then throws
     * NullPointerException.
     */
    public void setStateConfiguration(StateConfiguration stateConfiguration) {
        this.stateConfiguration = stateConfiguration;
    }

    public List<CategoryTags> getCategoryTagsList() {
        return categoryTagsList;
    }

    public void setCategoryTagsList(List<CategoryTags> categoryTagsList) {
        this.categoryTagsList = categoryTagsList;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public StateConfiguration getStateConfiguration() {
        return stateConfiguration;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing StoreInfo and
     * must be created through one, as in info.new CategoryTags().
     */
    public class CategoryTags implements Serializable{

        public String getCategoryTagsUniqueID() {
            return categoryTagsUniqueID;
        }

        public void setCategoryTagsUniqueID(String categoryTagsUniqueID) {
            this.categoryTagsUniqueID = categoryTagsUniqueID;
        }

        public String getCategoryTagsName() {
            return categoryTagsName;
        }

        public void setCategoryTagsName(String categoryTagsName) {
            this.categoryTagsName = categoryTagsName;
        }

        private String categoryTagsUniqueID;



        private String categoryTagsName;

    }

    public String getPictureURL() {
        return pictureURL;
    }

    public void setPictureURL(String pictureURL) {
        this.pictureURL = pictureURL;
    }

    public int getCustomerSystemType() {
        return customerSystemType;
    }

    public void setCustomerSystemType(int customerSystemType) {
        this.customerSystemType = customerSystemType;
    }

    public String getCustomerSystemURL() {
        return customerSystemURL;
    }

    public void setCustomerSystemURL(String customerSystemURL) {
        this.customerSystemURL = customerSystemURL;
    }

    public double getConsumerPrice() {
        return consumerPrice;
    }

    public void setConsumerPrice(double consumerPrice) {
        this.consumerPrice = consumerPrice;
    }

    public double getRechargeIntegralDiscount() {
        return rechargeIntegralDiscount;
    }

    public void setRechargeIntegralDiscount(double rechargeIntegralDiscount) {
        this.rechargeIntegralDiscount = rechargeIntegralDiscount;
    }

    private String orderCompleteTimeTips;

    public String getOrderCompleteTimeTips() {
        return orderCompleteTimeTips;
    }

    public void setOrderCompleteTimeTips(String orderCompleteTimeTips) {
        this.orderCompleteTimeTips = orderCompleteTimeTips;
    }



    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    /**
     * Starts with its three Configuration entries already in place, so getGoToShop, getDoorToDoor
     * and getOutgoing return non-null objects until a setter replaces one. The three fields have
     * no access modifier, so same-package code can reach them directly.
     */
    public class StateConfiguration implements  Serializable{
        Configuration  goToShop=new Configuration();
        Configuration  doorToDoor=new Configuration();
        Configuration  outgoing=new Configuration();

        public Configuration getDoorToDoor() {
            return doorToDoor;
        }

        public void setDoorToDoor(Configuration doorToDoor) {
            this.doorToDoor = doorToDoor;
        }

        public Configuration getOutgoing() {
            return outgoing;
        }

        public void setOutgoing(Configuration outgoing) {
            this.outgoing = outgoing;
        }

        public Configuration getGoToShop() {
            return goToShop;
        }

        public void setGoToShop(Configuration goToShop) {
            this.goToShop = goToShop;
        }

        /**
         * Nested inside StateConfiguration and not static, so an instance needs an enclosing
         * StateConfiguration, which is itself tied to a StoreInfo. A new instance reads as
         * disabled, with a null describe text.
         */
        public class Configuration  implements  Serializable {
            private boolean isEnable;
            private String describe;

            public boolean isEnable() {
                return isEnable;
            }

            public void setEnable(boolean enable) {
                isEnable = enable;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }
        }


    }

    public String getBusinessCategoryName() {
        return businessCategoryName;
    }

    public void setBusinessCategoryName(String businessCategoryName) {
        this.businessCategoryName = businessCategoryName;
    }

    private String businessCategoryName;

    /**
     * Typed as the PromotionDataBean nested in SalesList.ListBean, the same outer type
     * SkuStoreItem holds in salesListList_bean; null until set.
     */
    public SalesList.ListBean.PromotionDataBean getPromotionData() {
        return promotionData;
    }

    public void setPromotionData(SalesList.ListBean.PromotionDataBean promotionData) {
        this.promotionData = promotionData;
    }

    private SalesList.ListBean.PromotionDataBean promotionData;

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    private String itemNum;

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    /**
     * The opening and closing times are plain text and isOpen is a separate flag; no method here
     * derives the flag from the times or checks one against the other.
     */
    private String openTime;//营业时间
    private String closeTime;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    private boolean isOpen;//营业开关
    private String deliveryType;
    /**
     * These four discount figures default to 0 and are stored independently. No method here
     * combines the ratio, the threshold, the fixed amount and the cap into an order discount, so
     * callers must work that out.
     */
    private double discountRatio;//直减
    private double minSalesOrderAmountOfDiscount;//最低满减额度
    private double discountAmount;//满减额
    private double maxDiscountAmount;//封顶优惠金额
    private double deliveryDistanceRange;//最远配送距离 ==0 全城配送
    private String introduction;

    public boolean isSupportQuickPay() {
        return supportQuickPay;
    }

    public void setSupportQuickPay(boolean supportQuickPay) {
        this.supportQuickPay = supportQuickPay;
    }

    private boolean supportQuickPay;

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    /**
     * A bare int defaulting to 0, with no named values defined here; it is set separately from
     * discountRatio and discountAmount.
     */
    private int discountType;

    /**
     * salesOutletUID, storeUID and merchantUniqueID are three separate identifier strings; none is
     * derived from another, so each must be set on its own.
     */
    private String salesOutletUID;
    private String storeUID;

    public boolean isBusiness() {
        return isBusiness;
    }

    public void setBusiness(boolean business) {
        isBusiness = business;
    }

    private String name;//商铺名字
    private int salesOutletCategoryID;//店铺分类 对应取接口 SalesCategoryData。id
    private String mobile;//商铺电话
    private String logo;//商铺LOGO
    /**
     * Province, city and district are ints here, while SkuStoreItem keeps its own province, city
     * and district names as strings.
     */
    private int province;//省
    private int city;//市
    private int district;//区
    private String address;//地址
    private String postCode;//邮编
    private boolean isSupportDelivery;//是否支持外卖
    /**
     * These amounts are doubles defaulting to 0.0; this class only holds them and does not compute
     * a delivery charge for an order.
     */
    private double minAmountOfDelivery;//最低起送价
    private double minAmountOfFreeDelivery;//免运费金额
    private double deliveryFee;//普通配送费
    private double longitude;//经度
    private double latitude;//纬度
    private String businessHours;//配送时间段
    private String deliveryTimeRange;//平均配送时间
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSalesOutletCategoryID() {
        return salesOutletCategoryID;
    }

    public void setSalesOutletCategoryID(int salesOutletCategoryID) {
        this.salesOutletCategoryID = salesOutletCategoryID;
    }


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    /**
     * Works on the same field as isSupportDelivery()/setSupportDelivery above, so both pairs
     * always agree.
     */
    public boolean isIsSupportDelivery() {
        return isSupportDelivery;
    }

    public void setIsSupportDelivery(boolean isSupportDelivery) {
        this.isSupportDelivery = isSupportDelivery;
    }

    public double getMinAmountOfDelivery() {
        return minAmountOfDelivery;
    }

    public void setMinAmountOfDelivery(double minAmountOfDelivery) {
        this.minAmountOfDelivery = minAmountOfDelivery;
    }

    public double getMinAmountOfFreeDelivery() {
        return minAmountOfFreeDelivery;
    }

    public void setMinAmountOfFreeDelivery(double minAmountOfFreeDelivery) {
        this.minAmountOfFreeDelivery = minAmountOfFreeDelivery;
    }

    public double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public String getDeliveryTimeRange() {
        return deliveryTimeRange;
    }

    public void setDeliveryTimeRange(String deliveryTimeRange) {
        this.deliveryTimeRange = deliveryTimeRange;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getDiscountRatio() {

        return discountRatio;
    }

    /**
     * 会影响到商家的直减哟
     */
    public void setDiscountRatio(double discountRatio) {
        this.discountRatio = discountRatio;
    }

    public double getMinSalesOrderAmountOfDiscount() {
        return minSalesOrderAmountOfDiscount;
    }

    public void setMinSalesOrderAmountOfDiscount(double minSalesOrderAmountOfDiscount) {
        this.minSalesOrderAmountOfDiscount = minSalesOrderAmountOfDiscount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getMaxDiscountAmount() {
        return maxDiscountAmount;
    }

    public void setMaxDiscountAmount(double maxDiscountAmount) {
        this.maxDiscountAmount = maxDiscountAmount;
    }

    public double getDeliveryDistanceRange() {
        return deliveryDistanceRange;
    }

    public void setDeliveryDistanceRange(double deliveryDistanceRange) {
        this.deliveryDistanceRange = deliveryDistanceRange;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }


    public String getSalesOutletUID() {
        return salesOutletUID;
    }

    public void setSalesOutletUID(String salesOutletUID) {
        this.salesOutletUID = salesOutletUID;
    }

    public String getStoreUID() {
        return storeUID;
    }

    public void setStoreUID(String storeUID) {
        this.storeUID = storeUID;
    }

    public List<SKUProductList.ListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<SKUProductList.ListBean> productList) {
        this.productList = productList;
    }

    public boolean isSupportOnlineOrder() {
        return supportOnlineOrder;
    }

    public void setSupportOnlineOrder(boolean supportOnlineOrder) {
        this.supportOnlineOrder = supportOnlineOrder;
    }

    public String getMerchantUniqueID() {
        return merchantUniqueID;
    }

    public void setMerchantUniqueID(String merchantUniqueID) {
        this.merchantUniqueID = merchantUniqueID;
    }
}
