/*
 * Holds one page of listing data: a PageInfoBean with counts and a list of ListBean entries, each
 * carrying location, opening, delivery and discount values, an optional PromotionDataBean and a
 * list of ProductsBean items. All types here are plain mutable holders: setters store the given
 * value, getters return it unchanged, and nothing is validated or derived. Nested types are
 * static, so each can be created and passed around without an enclosing instance. Every class
 * implements Serializable, so a whole page, including its nested lists, can go through Java
 * serialization as long as the list objects assigned are serializable too.
 */
package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so the runtime derives one from
 * each class's shape; adding, removing or retyping a field changes it, and streams written before
 * such a change no longer read back.
 */
public class HomeShopBean implements Serializable{


    /**
     * Null until setPageInfo runs; the getter returns this same object, so changes made through it
     * are seen by every holder of this bean.
     */
    private PageInfoBean pageInfo;
    /**
     * Kept by reference with no copy in either direction, so edits to the list returned by getList
     * change this page; null until setList runs.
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
     * Two independent counters that start at 0; nothing here derives one from the other or checks
     * that they agree, so with the sample totalCount 3 and pageCount 1 both are simply whatever
     * was last set.
     */
    public static class PageInfoBean implements Serializable{
        /**
         * totalCount : 3
         * pageCount : 1
         */

        private int totalCount;
        private int pageCount;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }
    }

    /**
     * Unset primitives read as 0 or false and unset references as null, so a missing value never
     * throws here but can look like a real zero or a real false.
     */
    public static class ListBean implements Serializable{

      /**
       * Open and close times are raw strings, as is businessHours; nothing in this class parses
       * them or checks them against the isOpen flag.
       */
      private String closeTime;
      private String openTime;
      private String salesOutletUID;
      private String salesOutletName;
      private int businessCategoryID;
      private String businessCategoryName;
      private String logo;
      /**
       * Province, city and district are ints kept apart from the free-text address; no lookup or
       * consistency check joins them here.
       */
      private int province;
      private int city;
      private int district;
      private String address;
      /**
       * Coordinates are stored exactly as set; the distance field further down is a separate value
       * and is not computed from them in this class.
       */
      private double longitude;
      private double latitude;
      private String businessHours;
      private String businessCategoryStyle;
      private int salesOutletType;
      /**
       * Shared by two accessor pairs, isTakeaway/setTakeaway and isIsTakeaway/setIsTakeaway, so a
       * value written through either pair is read back by both.
       */
      private boolean isTakeaway;
      /**
       * Independent of isSupportQuickPay inside promotionData's QuickPayInfoBean; the two flags
       * can disagree because nothing here copies one into the other.
       */
      private boolean supportQuickPay;
      /**
       * The discount fields through discountRatio are stored as given and this class computes no
       * discount from them, so whatever combines type, threshold, amount, cap and ratio is not
       * found here.
       */
      private int discountType;
      private double minSalesOrderAmountOfDiscount;
      private double discountAmount;
      private double maxDiscountAmount;
      /**
       * A double, so a ratio like the 0.01 in the promotion sample is held as the nearest binary
       * value; it is also separate from QuickPayInfoBean's own discountRatio.
       */
      private double discountRatio;
      private int deliveryDistanceRange;
      /**
       * Like isTakeaway, reached through two accessor pairs, isHaveCoupons/setHaveCoupons and
       * isIsHaveCoupons/setIsHaveCoupons, that share this one field.
       */
      private boolean isHaveCoupons;
      private String couponText;
      private String deliveryType;
      private String status;
      /**
       * Also shared by isOpen/setOpen and isIsOpen/setIsOpen; it is a stored flag, not worked out
       * from openTime and closeTime.
       */
      private boolean isOpen;
      /**
       * Null until set, so reading voucher, quickPayInfo or lessContent through it before then
       * throws NullPointerException.
       */
      private PromotionDataBean promotionData;
      /**
       * minConsumePrice, minAmountOfDelivery and minAmountOfFreeDelivery are three separate
       * thresholds; none is checked against the others or against deliveryFee.
       */
      private double minConsumePrice;
      private boolean isProductSubPrice;
      private double deliveryFee;
      private double distance;
      private boolean isPrepay;
      private boolean isPartner;
      /**
       * Tag names are kept as the given list; the getter returns the same reference, and the field
       * is null, not empty, until set.
       */
      private List<String> categoryTagName;
      private double minAmountOfDelivery;
      private double minAmountOfFreeDelivery;
      /**
       * Products belong to this entry by reference only; getProducts returns the live list, so
       * edits through it change the entry.
       */
      private List<ProductsBean> products;
      /**
       * Starts at 0 explicitly, the same as the int default; only setItemType changes it, and no
       * other member here reads it besides getItemType.
       */
      private int itemType = 0;
        public boolean isProductSubPrice() {
            return isProductSubPrice;
        }

        public void setProductSubPrice(boolean productSubPrice) {
            isProductSubPrice = productSubPrice;
        }

        public boolean isPrepay() {
            return isPrepay;
        }

        public void setPrepay(boolean prepay) {
            isPrepay = prepay;
        }

        public boolean isPartner() {
            return isPartner;
        }

        public void setPartner(boolean partner) {
            isPartner = partner;
        }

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

        public boolean isSupportDelivery() {
            return isSupportDelivery;
        }

        public void setSupportDelivery(boolean supportDelivery) {
            isSupportDelivery = supportDelivery;
        }

        /**
         * Declared below its accessors, which Java allows since member order does not matter; like
         * the other flags it is false until set.
         */
        private boolean isSupportDelivery;

      public boolean isTakeaway() {
            return isTakeaway;
        }

        public void setTakeaway(boolean takeaway) {
            isTakeaway = takeaway;
        }

        public boolean isHaveCoupons() {
            return isHaveCoupons;
        }

        public void setHaveCoupons(boolean haveCoupons) {
            isHaveCoupons = haveCoupons;
        }



        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }


        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getSalesOutletName() {
            return salesOutletName;
        }

        public void setSalesOutletName(String salesOutletName) {
            this.salesOutletName = salesOutletName;
        }

        public int getBusinessCategoryID() {
            return businessCategoryID;
        }

        public void setBusinessCategoryID(int businessCategoryID) {
            this.businessCategoryID = businessCategoryID;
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

        public String getBusinessCategoryStyle() {
            return businessCategoryStyle;
        }

        public void setBusinessCategoryStyle(String businessCategoryStyle) {
            this.businessCategoryStyle = businessCategoryStyle;
        }

        public String getSalesOutletUID() {
            return salesOutletUID;
        }

        public void setSalesOutletUID(String salesOutletUID) {
            this.salesOutletUID = salesOutletUID;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getSalesOutletType() {
            return salesOutletType;
        }

        public void setSalesOutletType(int salesOutletType) {
            this.salesOutletType = salesOutletType;
        }

        /**
         * Reads and writes the same field as isTakeaway() and setTakeaway(), so the two pairs can
         * never return different values.
         */
        public boolean isIsTakeaway() {
            return isTakeaway;
        }

        public void setIsTakeaway(boolean isTakeaway) {
            this.isTakeaway = isTakeaway;
        }

        public boolean isSupportQuickPay() {
            return supportQuickPay;
        }

        public void setSupportQuickPay(boolean supportQuickPay) {
            this.supportQuickPay = supportQuickPay;
        }

        public int getDiscountType() {
            return discountType;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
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

        public double getDiscountRatio() {
            return discountRatio;
        }

        public void setDiscountRatio(double discountRatio) {
            this.discountRatio = discountRatio;
        }

        public int getDeliveryDistanceRange() {
            return deliveryDistanceRange;
        }

        public void setDeliveryDistanceRange(int deliveryDistanceRange) {
            this.deliveryDistanceRange = deliveryDistanceRange;
        }

        /**
         * Same field as isHaveCoupons()/setHaveCoupons(), so both pairs always agree.
         */
        public boolean isIsHaveCoupons() {
            return isHaveCoupons;
        }

        public void setIsHaveCoupons(boolean isHaveCoupons) {
            this.isHaveCoupons = isHaveCoupons;
        }

        public String getCouponText() {
            return couponText;
        }

        public void setCouponText(String couponText) {
            this.couponText = couponText;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Same field as isOpen()/setOpen(), so both pairs always agree.
         */
        public boolean isIsOpen() {
            return isOpen;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public PromotionDataBean getPromotionData() {
            return promotionData;
        }

        public void setPromotionData(PromotionDataBean promotionData) {
            this.promotionData = promotionData;
        }

        public String getBusinessCategoryName() {
            return businessCategoryName;
        }

        public void setBusinessCategoryName(String businessCategoryName) {
            this.businessCategoryName = businessCategoryName;
        }

        public double getMinConsumePrice() {
            return minConsumePrice;
        }

        public void setMinConsumePrice(double minConsumePrice) {
            this.minConsumePrice = minConsumePrice;
        }

        /**
         * Returns the stored list itself, or null if never set; no defensive copy is made.
         */
        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public List<String> getCategoryTagName() {
            return categoryTagName;
        }

        public void setCategoryTagName(List<String> categoryTagName) {
            this.categoryTagName = categoryTagName;
        }

        /**
         * Product record with its own accessors; id and productID, and name and productName, are
         * distinct fields, so setting one of a pair leaves the other unchanged.
         */
        public static class ProductsBean implements Serializable{
            private int id;
            private String name;
            private int productID;
            private String productName;
            /**
             * productPictures is declared further down as a single String, separate from this one;
             * this class does not split it into several pictures.
             */
            private String productPicture;
            /**
             * productPrice, supplyPrice and defaultPrice are independent doubles; no pricing rule
             * ties them together here.
             */
            private double productPrice;
            private String productUID;

            private String sellPoints;

            private int productCategoryID;
            private int storeCategoryID;

            private String productPictures;
            private String storeUID;
            private double supplyPrice;
            private double defaultPrice;
            /**
             * Specifications, production place, creation time and barcode are all free strings
             * stored without parsing; weight is a bare double with no unit recorded here.
             */
            private String specifications;
            private double weight;
            private String productionPlace;
            private String createTime;
            private String barcode;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * The matching setName sits lower down, after the product UID accessors; both touch
             * name only, never productName.
             */
            public String getName() {
                return name;
            }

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

            public void setName(String name) {
                this.name = name;
            }

            public String getSellPoints() {
                return sellPoints;
            }

            public void setSellPoints(String sellPoints) {
                this.sellPoints = sellPoints;
            }

            public int getProductCategoryID() {
                return productCategoryID;
            }

            public void setProductCategoryID(int productCategoryID) {
                this.productCategoryID = productCategoryID;
            }

            public int getStoreCategoryID() {
                return storeCategoryID;
            }

            public void setStoreCategoryID(int storeCategoryID) {
                this.storeCategoryID = storeCategoryID;
            }

            public String getProductPictures() {
                return productPictures;
            }

            public void setProductPictures(String productPictures) {
                this.productPictures = productPictures;
            }

            public String getStoreUID() {
                return storeUID;
            }

            public void setStoreUID(String storeUID) {
                this.storeUID = storeUID;
            }

            public double getSupplyPrice() {
                return supplyPrice;
            }

            public void setSupplyPrice(double supplyPrice) {
                this.supplyPrice = supplyPrice;
            }

            public double getDefaultPrice() {
                return defaultPrice;
            }

            public void setDefaultPrice(double defaultPrice) {
                this.defaultPrice = defaultPrice;
            }

            public String getSpecifications() {
                return specifications;
            }

            public void setSpecifications(String specifications) {
                this.specifications = specifications;
            }

            public double getWeight() {
                return weight;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }

            public String getProductionPlace() {
                return productionPlace;
            }

            public void setProductionPlace(String productionPlace) {
                this.productionPlace = productionPlace;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }
        }

        /**
         * Groups a voucher flag, an optional QuickPayInfoBean and a list of LessContentBean tiers,
         * the sample showing one tier; the two object fields start null.
         */
        public static class PromotionDataBean implements Serializable{
            /**
             * voucher : true
             * quickPayInfo : {"isSupportQuickPay":true,"discountRatio":0.01}
             * lessContent : [{"salesOrderAmount":0.01,"lowestAmount":0.01,"highestAmount":0}]
             */

            private boolean voucher;
            /**
             * Returned by reference; null when no quick-pay object has been set.
             */
            private QuickPayInfoBean quickPayInfo;
            /**
             * Tier order is kept as given; nothing here sorts tiers by salesOrderAmount or removes
             * duplicates.
             */
            private List<LessContentBean> lessContent;

            public boolean isVoucher() {
                return voucher;
            }

            public void setVoucher(boolean voucher) {
                this.voucher = voucher;
            }

            public QuickPayInfoBean getQuickPayInfo() {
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

            /**
             * Holds a flag and a ratio that parallel ListBean's supportQuickPay and discountRatio;
             * the two copies are set separately.
             */
            public static class QuickPayInfoBean implements Serializable{
                /**
                 * isSupportQuickPay : true
                 * discountRatio : 0.01
                 */

                private boolean isSupportQuickPay;
                private double discountRatio;

                public boolean isSupportQuickPay() {
                    return isSupportQuickPay;
                }

                public void setIsSupportQuickPay(boolean isSupportQuickPay) {
                    this.isSupportQuickPay = isSupportQuickPay;
                }

                public double getDiscountRatio() {
                    return discountRatio;
                }

                public void setDiscountRatio(double discountRatio) {
                    this.discountRatio = discountRatio;
                }
            }

            /**
             * One amount tier of three doubles; no order between lowestAmount and highestAmount is
             * enforced, and the sample pairs a lowestAmount of 0.01 with a highestAmount of 0.
             */
            public static class LessContentBean implements Serializable{
                /**
                 * salesOrderAmount : 0.01
                 * lowestAmount : 0.01
                 * highestAmount : 0
                 */

                private double salesOrderAmount;
                private double lowestAmount;
                private double highestAmount;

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
            }
        }
    }
}
