/*
 * Holds one page of outlet search results as plain values: a pair of paging counters plus a list
 * of outlet entries. Each entry carries location, opening, delivery, discount and promotion data,
 * and an optional product list. Every method only reads or writes a single field. No method
 * computes, checks or links values, so any rule between fields, such as a discount ceiling and its
 * order threshold, is left to callers. The nested types form a tree: the result holds entries, and
 * each entry holds its promotion data (reduction tiers and quick-pay details) and its products.
 */
package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level result. Both fields start null, so a caller that reads getList or getPageInfo before
 * anything is set gets null, not an empty list or a zero-count page.
 */
public class SalesListBySearch {

    /**
     * Paging counters for the search as a whole. Nothing here checks that the size of list agrees
     * with them.
     */
    private PageInfoBean pageInfo;
    /**
     * setList keeps the caller's list object itself, so later changes the caller makes to that
     * list show through getList.
     */
    private List<ListBean> list;



    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Two int counters that default to 0. A page where neither was set reads as zero pages and
     * zero results, which looks the same as a real empty search.
     */
    public static class PageInfoBean {

        private int pageCount;
        private int totalCount;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

    /**
     * One search hit. Primitive fields default to 0, 0.0 or false and reference fields to null. So
     * an unset isOpen reads as closed, an unset distance as 0.0, and unset lists as null.
     */
    public static class ListBean {

        private String address;

        private int businessCategoryID;

        private String businessCategoryName;

        private String businessCategoryStyle;

        private String businessHours;

        /**
         * Region codes are ints, unlike the free-text address. Province, city and district are
         * three independent fields, and nothing checks that they nest inside each other.
         */
        private int city;
        private String closeTime;
        private double deliveryFee;
        /**
         * An int, while distance is a double. The two are stored separately, and nothing here
         * compares them.
         */
        private int deliveryDistanceRange;
        private String couponText;

        public int getDeliveryDistanceRange() {
            return deliveryDistanceRange;
        }

        public void setDeliveryDistanceRange(int deliveryDistanceRange) {
            this.deliveryDistanceRange = deliveryDistanceRange;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        /**
         * Declared after its accessors. Field order in a Java class has no effect on how the
         * getter and setter reach it.
         */
        private String deliveryType;

        /**
         * discountAmount, discountRatio and discountType are stored independently. Nothing here
         * uses discountType to pick whether the amount or the ratio applies.
         */
        private double discountAmount;

        private double discountRatio;

        private int discountType;

        private double distance;

        private int district;

        private boolean isHaveCoupons;

        private boolean isOpen;

        private boolean isSupportDelivery;

        private boolean isTakeaway;

        private double latitude;

        private String logo;

        private double longitude;

        /**
         * The ceiling and the order threshold below are separate doubles. Nothing enforces that a
         * discount stays within maxDiscountAmount or that an order meets
         * minSalesOrderAmountOfDiscount.
         */
        private double maxDiscountAmount;

        private double minSalesOrderAmountOfDiscount;

        private String openTime;

        /**
         * Null until set, so callers must check it before reaching lessContent, quickPayInfo or
         * voucher.
         */
        private PromotionDataBean promotionData;

        private int province;

        private String salesOutletName;

        private int salesOutletType;

        private String salesOutletUID;

        private String status;

        private boolean supportQuickPay;


        private double minConsumePrice;//最小消费，首页蓝色文本

        public double getMinConsumePrice() {
            return minConsumePrice;
        }

        public void setMinConsumePrice(double minConsumePrice) {
            this.minConsumePrice = minConsumePrice;
        }
        /**
         * Null until set. The setter keeps the caller's list object rather than a copy.
         */
        private List<String> categoryTagName;
        public List<String> getCategoryTagName() {
            return categoryTagName;
        }

        public void setCategoryTagName(List<String> categoryTagName) {
            this.categoryTagName = categoryTagName;
        }

        public List<ProductsBean> getProducts() {//产品列表
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * Declared after its accessors, which changes nothing in Java. It starts null, so an entry
         * without products returns null from getProducts, not an empty list.
         */
        private List<ProductsBean> products;


        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        /**
         * Read through isPartner and written through setPartner, without the Is prefix that other
         * flags here also offer.
         */
        private boolean isPartner;

        /**
         * The explicit 0 matches Java's default for int. An entry that is never given a type
         * therefore behaves as the 0 case.
         */
        private int itemType=0;//适配器类型 0-普通 1-收藏夹

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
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

        private double minAmountOfDelivery;//起送金额

        private double minAmountOfFreeDelivery;//免费配送起订量

        public boolean isPartner() {
            return isPartner;
        }

        public void setPartner(boolean partner) {
            isPartner = partner;
        }

        public String getCouponText() {
            return couponText;
        }

        public void setCouponText(String couponText) {
            this.couponText = couponText;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getBusinessCategoryID() {
            return businessCategoryID;
        }

        public void setBusinessCategoryID(int businessCategoryID) {
            this.businessCategoryID = businessCategoryID;
        }

        public String getBusinessCategoryName() {
            return businessCategoryName;
        }

        public void setBusinessCategoryName(String businessCategoryName) {
            this.businessCategoryName = businessCategoryName;
        }

        public String getBusinessCategoryStyle() {
            return businessCategoryStyle;
        }

        public void setBusinessCategoryStyle(String businessCategoryStyle) {
            this.businessCategoryStyle = businessCategoryStyle;
        }

        public String getBusinessHours() {
            return businessHours;
        }

        public void setBusinessHours(String businessHours) {
            this.businessHours = businessHours;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        public double getDeliveryFee() {
            return deliveryFee;
        }

        public void setDeliveryFee(double deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        /**
         * The int overload widens to double, and every int converts exactly: 5 becomes 5.0. A call
         * with an int argument binds here, a call with 5.0 binds to the double overload, and both
         * write the same field.
         */
        public void setDiscountAmount(int discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public double getDiscountRatio() {
            return discountRatio;
        }

        /**
         * Same widening as the int setDiscountAmount. An int such as 8 stores as 8.0, so this
         * overload cannot carry a fractional ratio like 0.85; only the double overload can.
         */
        public void setDiscountRatio(int discountRatio) {
            this.discountRatio = discountRatio;
        }

        public void setDiscountRatio(double discountRatio) {
            this.discountRatio = discountRatio;
        }

        public int getDiscountType() {
            return discountType;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        /**
         * isIsHaveCoupons/setIsHaveCoupons and isHaveCoupons/setHaveCoupons are two name pairs
         * over one field. A value set through either pair reads back through both.
         */
        public boolean isIsHaveCoupons() {
            return isHaveCoupons;
        }

        public void setIsHaveCoupons(boolean isHaveCoupons) {
            this.isHaveCoupons = isHaveCoupons;
        }

        public boolean isHaveCoupons() {
            return isHaveCoupons;
        }

        public void setHaveCoupons(boolean isHaveCoupons) {
            this.isHaveCoupons = isHaveCoupons;
        }

        /**
         * One getter but two setters, setIsOpen and setOpen, and both write isOpen. A value
         * written through either one is what isOpen returns.
         */
        public boolean isOpen() {
            return isOpen;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public void setOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        /**
         * Two name pairs share the isSupportDelivery field, as with the coupon flag, so either
         * setter changes what both getters return.
         */
        public boolean isIsSupportDelivery() {
            return isSupportDelivery;
        }

        public void setIsSupportDelivery(boolean isSupportDelivery) {
            this.isSupportDelivery = isSupportDelivery;
        }

        public boolean isSupportDelivery() {
            return isSupportDelivery;
        }

        public void setSupportDelivery(boolean isSupportDelivery) {
            this.isSupportDelivery = isSupportDelivery;
        }

        /**
         * Two name pairs again share one field, isTakeaway. setIsTakeaway and setTakeaway are
         * interchangeable.
         */
        public boolean isIsTakeaway() {
            return isTakeaway;
        }

        public void setIsTakeaway(boolean isTakeaway) {
            this.isTakeaway = isTakeaway;
        }

        public boolean isTakeaway() {
            return isTakeaway;
        }

        public void setTakeaway(boolean isTakeaway) {
            this.isTakeaway = isTakeaway;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getMaxDiscountAmount() {
            return maxDiscountAmount;
        }

        /**
         * Widens the int to double exactly, like the other int overloads. For example, 20 is
         * stored as 20.0 in the same field the double setter writes.
         */
        public void setMaxDiscountAmount(int maxDiscountAmount) {
            this.maxDiscountAmount = maxDiscountAmount;
        }

        public void setMaxDiscountAmount(double maxDiscountAmount) {
            this.maxDiscountAmount = maxDiscountAmount;
        }

        public double getMinSalesOrderAmountOfDiscount() {
            return minSalesOrderAmountOfDiscount;
        }

        /**
         * Int overload of the threshold setter. It widens exactly into the double field, so 30
         * reads back from the getter as 30.0.
         */
        public void setMinSalesOrderAmountOfDiscount(int minSalesOrderAmountOfDiscount) {
            this.minSalesOrderAmountOfDiscount = minSalesOrderAmountOfDiscount;
        }

        public void setMinSalesOrderAmountOfDiscount(double minSalesOrderAmountOfDiscount) {
            this.minSalesOrderAmountOfDiscount = minSalesOrderAmountOfDiscount;
        }

        public PromotionDataBean getPromotionData() {
            return promotionData;
        }

        public void setPromotionData(PromotionDataBean promotionData) {
            this.promotionData = promotionData;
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

        public String getSalesOutletName() {
            return salesOutletName;
        }

        public void setSalesOutletName(String salesOutletName) {
            this.salesOutletName = salesOutletName;
        }

        public int getSalesOutletType() {
            return salesOutletType;
        }

        public void setSalesOutletType(int salesOutletType) {
            this.salesOutletType = salesOutletType;
        }

        public String getSalesOutletUID() {
            return salesOutletUID;
        }

        public void setSalesOutletUID(String salesOutletUID) {
            this.salesOutletUID = salesOutletUID;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Separate from isSupportQuickPay inside promotionData's QuickPayInfoBean. The two flags
         * are independent fields and may disagree.
         */
        public boolean isSupportQuickPay() {
            return supportQuickPay;
        }

        public void setSupportQuickPay(boolean supportQuickPay) {
            this.supportQuickPay = supportQuickPay;
        }

        /**
         * Promotion block of one entry. quickPayInfo and lessContent start null and voucher starts
         * false, so a block built without data shows no tiers, no quick-pay details and no
         * voucher.
         */
        public static class PromotionDataBean {
            private List<LessContentBean> lessContent;//显示满减条幅,多个满减信息

            private QuickPayInfoBean quickPayInfo;

            public QuickPayInfoBean getQuickPayInfo() {//显示CK
                return quickPayInfo;
            }

            public void setQuickPayInfo(QuickPayInfoBean quickPayInfo) {
                this.quickPayInfo = quickPayInfo;
            }

            public List<LessContentBean> getLessContent() {
                return lessContent;
            }

            public void setLessContent(List<LessContentBean> lessContent) {
                this.lessContent = lessContent;
            }

            private boolean voucher;//显示购物券图标

            public boolean isVoucher() {
                return voucher;
            }

            public void setVoucher(boolean voucher) {
                this.voucher = voucher;
            }

            /**
             * The only type in this file marked Serializable. Its three fields are doubles, so it
             * can be serialized on its own even though its enclosing types are not marked.
             */
            public static class LessContentBean implements Serializable {//显示满减条幅
                public double getSalesOrderAmount() {
                    return salesOrderAmount;
                }

                public void setSalesOrderAmount(double salesOrderAmount) {
                    this.salesOrderAmount = salesOrderAmount;
                }

                public double getLowestAmount() {
                    return lowestAmount;
                }

                public void setLowestAmount(double lowestAmount) {
                    this.lowestAmount = lowestAmount;
                }

                public double getHighestAmount() {
                    return highestAmount;
                }

                public void setHighestAmount(double highestAmount) {
                    this.highestAmount = highestAmount;
                }

                /**
                 * Three independent doubles. No check keeps lowestAmount at or below
                 * highestAmount, or ties either one to salesOrderAmount.
                 */
                private double salesOrderAmount;
                private double lowestAmount;
                private double highestAmount;
            }

            /**
             * Quick-pay details. The flag is read only through isIsSupportQuickPay and written
             * only through setIsSupportQuickPay; there is no shorter alias pair like ListBean's
             * flags have.
             */
            public static class QuickPayInfoBean {
                private boolean isSupportQuickPay;
                /**
                 * A double, like ListBean.discountRatio; they are separate fields, and nothing
                 * here keeps them equal.
                 */
                private double discountRatio;

                public double getDiscountRatio() {
                    return discountRatio;
                }

                public void setDiscountRatio(double discountRatio) {
                    this.discountRatio = discountRatio;
                }

                public boolean isIsSupportQuickPay() {
                    return isSupportQuickPay;
                }

                public void setIsSupportQuickPay(boolean isSupportQuickPay) {
                    this.isSupportQuickPay = isSupportQuickPay;
                }
            }
        }

        /**
         * One product shown under an entry. It carries both an int productID and a String
         * productUID, which are stored separately and never tied together here.
         */
        public static class ProductsBean {
            private int productID;

            private String productName;

            private String productPicture;

            /**
             * A double that starts at 0.0. A product with no price set reads as free.
             */
            private double productPrice;

            private String productUID;

            public int getProductID() {
                return productID;
            }

            public void setProductID(int productID) {
                this.productID = productID;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductPicture() {
                return productPicture;
            }

            public void setProductPicture(String productPicture) {
                this.productPicture = productPicture;
            }

            public double getProductPrice() {
                return productPrice;
            }

            public void setProductPrice(double productPrice) {
                this.productPrice = productPrice;
            }

            public String getProductUID() {
                return productUID;
            }

            public void setProductUID(String productUID) {
                this.productUID = productUID;
            }
        }
    }
}
