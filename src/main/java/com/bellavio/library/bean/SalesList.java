/*
 * Holds one page of sales-outlet results: SalesList pairs a PageInfoBean with a list of ListBean
 * entries, and each ListBean carries its own location, delivery, discount and status fields plus
 * nested ProductsBean and PromotionDataBean objects. The types only store values; no method
 * derives, validates or links one field to another, so counts, amounts and flags are kept exactly
 * as set. The Gson annotation on one nested field shows the data is bound by Gson, which by
 * default matches JSON keys to field names, so renaming a field stops it from receiving its key.
 * Each list getter returns the stored list itself, not a copy, so changes made through it show up
 * in the holder.
 */
package com.bellavio.library.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable, unlike its ListBean entries; code that needs Java serialization can pass the
 * ListBean entries but not this wrapper.
 */
public class SalesList {

    /**
     * Stays null until set, for example when the source has no pageInfo key, so callers of
     * getPageInfo must check for null before reading the counts.
     */
    private PageInfoBean pageInfo;


    /**
     * Can be null as well as empty: null means nothing was set, while an empty list is a page with
     * no outlets. setList keeps the caller's list, so later changes to that list show up here.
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
     * Paging totals are kept as given; nothing checks that pageCount fits totalCount, and a value
     * of 0 can mean either an absent key or a real zero.
     */
    public static class PageInfoBean {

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
     * Implements Serializable, as do ProductsBean and PromotionDataBean with its nested types, so
     * one outlet with its products and promotion data can go through Java serialization on its
     * own.
     */
    public static class ListBean implements Serializable {

        private String salesOutletName;
        private int businessCategoryID;
        private String logo;
        /**
         * Region values are plain ints kept apart from the free-text address; nothing here keeps
         * them consistent with it or with the coordinates.
         */
        private int province;
        private int city;
        private int district;
        private String address;
        /**
         * Delivery money values are doubles with no checks, so a minimum or fee of 0 looks the
         * same as a missing key.
         */
        private double minAmountOfDelivery;
        private double minAmountOfFreeDelivery;
        private double deliveryFee;
        private double longitude;
        private double latitude;
        private String businessHours;
        /**
         * Stored as received or set; it is not computed from longitude and latitude in this class,
         * so changing the coordinates leaves it unchanged.
         */
        private double distance;
        /**
         * These boolean fields keep the "is" prefix, so under Gson's name matching their keys are
         * isTakeaway, isSupportDelivery, isOpen and isPicked, while the accessors drop it, as in
         * isTakeaway() and setTakeaway.
         */
        private boolean isTakeaway;
        /**
         * Reached through two accessor pairs, isSupportDelivery/setSupportDelivery and
         * isIsSupportDelivery/setIsSupportDelivery; both read and write this one field, so a value
         * set through either pair shows through both.
         */
        private boolean isSupportDelivery;
        private int salesOutletType;
        /**
         * A plain int with no set of named constants; the four discount fields below are stored
         * independently of it, and nothing here picks which of them applies or computes a
         * discount.
         */
        private int discountType;
        private double minSalesOrderAmountOfDiscount;
        private double discountAmount;
        private double maxDiscountAmount;
        private double discountRatio;
        private String deliveryType;
        /**
         * Outlet-level flag bound to the key supportQuickPay; QuickPayInfoBean holds its own
         * isSupportQuickPay field, and nothing here keeps the two in step.
         */
        private boolean supportQuickPay;
        /**
         * An int kept apart from the String status field; the class ties neither one to the other
         * nor to isOpen, and toString leaves actionStatus out.
         */
        private int actionStatus;
        private boolean isOpen;
        private boolean isPicked;
        private String storeCategoryName;
        private String status;
        /**
         * Can be null. toString prints it through List.toString, and since ProductsBean has no
         * toString of its own, each element appears as its class name and hash code.
         */
        private List<ProductsBean> products;
        /**
         * The only field with an initializer; its 0 equals Java's default for int, so an absent
         * key and an explicit 0 cannot be told apart.
         */
        private int itemType = 0;
        private PromotionDataBean promotionData;
        /**
         * Declared last but printed first by toString. ListBean has no equals or hashCode, so two
         * entries with the same UID still count as different objects in sets and maps.
         */
        private String salesOutletUID;

        public int getActionStatus() {
            return actionStatus;
        }

        public void setActionStatus(int actionStatus) {
            this.actionStatus = actionStatus;
        }

        public String getStoreCategoryName() {
            return storeCategoryName;
        }

        public void setStoreCategoryName(String storeCategoryName) {
            this.storeCategoryName = storeCategoryName;
        }

        public boolean isSupportQuickPay() {
            return supportQuickPay;
        }

        public void setSupportQuickPay(boolean supportQuickPay) {
            this.supportQuickPay = supportQuickPay;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * businessHours is free-form text; neither this setter nor getBusinessHours parses or
         * checks its format.
         */
        public void setBusinessHours(String businessHours) {
            this.businessHours = businessHours;
        }

        public boolean isSupportDelivery() {
            return isSupportDelivery;
        }

        public void setSupportDelivery(boolean supportDelivery) {
            isSupportDelivery = supportDelivery;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public boolean isPicked() {
            return isPicked;
        }

        public void setPicked(boolean picked) {
            isPicked = picked;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getSalesOutletName() {
            return salesOutletName;
        }

        public void setSalesOutletName(String salesOutletName) {
            this.salesOutletName = salesOutletName;
        }

        public boolean isTakeaway() {
            return isTakeaway;
        }

        public void setTakeaway(boolean takeaway) {
            isTakeaway = takeaway;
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

        public String getSalesOutletUID() {
            return salesOutletUID;
        }

        public void setSalesOutletUID(String salesOutletUID) {
            this.salesOutletUID = salesOutletUID;
        }

        @Override
        public String toString() {
            // Joins the fields by string concatenation: String values are wrapped in single
            // quotes, so a null one prints as 'null', while numbers and booleans print bare, for
            // example distance=1.5. promotionData prints as a class name and hash code because
            // PromotionDataBean has no toString.
            return "ListBean{" +
                    "salesOutletUID='" + salesOutletUID + '\'' +
                    ", salesOutletName='" + salesOutletName + '\'' +
                    ", businessCategoryID=" + businessCategoryID +
                    ", logo='" + logo + '\'' +
                    ", province=" + province +
                    ", city=" + city +
                    ", district=" + district +
                    ", address='" + address + '\'' +
                    ", minAmountOfDelivery=" + minAmountOfDelivery +
                    ", minAmountOfFreeDelivery=" + minAmountOfFreeDelivery +
                    ", deliveryFee=" + deliveryFee +
                    ", longitude=" + longitude +
                    ", latitude=" + latitude +
                    ", businessHours='" + businessHours + '\'' +
                    ", distance=" + distance +
                    ", isTakeaway=" + isTakeaway +
                    ", isSupportDelivery=" + isSupportDelivery +
                    ", salesOutletType=" + salesOutletType +
                    ", discountType=" + discountType +
                    ", minSalesOrderAmountOfDiscount=" + minSalesOrderAmountOfDiscount +
                    ", discountAmount=" + discountAmount +
                    ", maxDiscountAmount=" + maxDiscountAmount +
                    ", discountRatio=" + discountRatio +
                    ", deliveryType='" + deliveryType + '\'' +
                    ", supportQuickPay=" + supportQuickPay +
                    ", isOpen=" + isOpen +
                    ", isPicked=" + isPicked +
                    ", storeCategoryName='" + storeCategoryName + '\'' +
                    ", status='" + status + '\'' +
                    ", products=" + products +
                    ", itemType=" + itemType +
                    ", promotionData=" + promotionData +
                    '}';
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        /**
         * Second getter for the same field as isSupportDelivery(); its doubled "Is" comes from
         * adding the bean "is" prefix to the field name.
         */
        public boolean isIsSupportDelivery() {
            return isSupportDelivery;
        }

        public void setIsSupportDelivery(boolean IsSupportDelivery) {
            this.isSupportDelivery = IsSupportDelivery;
        }

        public int getSalesOutletType() {
            return salesOutletType;
        }

        public void setSalesOutletType(int salesOutletType) {
            this.salesOutletType = salesOutletType;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public PromotionDataBean getPromotionData() {
            return promotionData;
        }

        public void setPromotionData(PromotionDataBean promotionData) {
            this.promotionData = promotionData;
        }

        /**
         * Groups one outlet's promotion details: a voucher flag, a QuickPayInfoBean and a list of
         * LessContentBean entries. Either object field can be null when its key is absent.
         */
        public static class PromotionDataBean implements Serializable {

            private boolean voucher;
            private QuickPayInfoBean quickPayInfo;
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
             * Its flag is bound to the key isSupportQuickPay, unlike ListBean.supportQuickPay, and
             * its accessors isIsSupportQuickPay and setIsSupportQuickPay follow from that field
             * name.
             */
            public static class QuickPayInfoBean implements Serializable {

                private boolean isSupportQuickPay;
                /**
                 * The annotation binds the JSON key "discountRatio" to this field. Keep the
                 * annotation if the field is renamed. Like ListBean.discountRatio it is a double,
                 * so a fractional value such as 9.5 is kept.
                 */
                @SerializedName("discountRatio")
                private double discountRatioX;

                public boolean isIsSupportQuickPay() {
                    return isSupportQuickPay;
                }

                public void setIsSupportQuickPay(boolean isSupportQuickPay) {
                    this.isSupportQuickPay = isSupportQuickPay;
                }

                public double getDiscountRatioX() {
                    return discountRatioX;
                }

                public void setDiscountRatioX(double discountRatioX) {
                    this.discountRatioX = discountRatioX;
                }
            }

            /**
             * One entry of the lessContent list. The three amounts are stored independently, so
             * nothing stops lowestAmount from exceeding highestAmount or salesOrderAmount from
             * falling outside them.
             */
            public static class LessContentBean implements Serializable {

                private double salesOrderAmount;
                private double lowestAmount;
                private double highestAmount;

                public double getLowestAmount() {
                    return lowestAmount;
                }

                public void setLowestAmount(double lowestAmount) {
                    this.lowestAmount = lowestAmount;
                }

                public double getSalesOrderAmount() {
                    return salesOrderAmount;
                }

                public void setSalesOrderAmount(double salesOrderAmount) {
                    this.salesOrderAmount = salesOrderAmount;
                }

                public double getHighestAmount() {
                    return highestAmount;
                }

                public void setHighestAmount(double highestAmount) {
                    this.highestAmount = highestAmount;
                }
            }
        }

        /**
         * One product of an outlet. It has no toString, equals or hashCode of its own, so two
         * products with the same id are still different objects in sets and maps.
         */
        public static class ProductsBean implements Serializable {

            private int id;
            /**
             * Kept as the raw String, not parsed into a date, so comparing two values orders them
             * as text rather than by time.
             */
            private String createTime;
            /**
             * A String link back to an outlet; nothing here checks that it matches the
             * salesOutletUID of the ListBean holding this product.
             */
            private String storeUID;
            private String name;
            private String barcode;
            private String sellPoints;
            /**
             * Prices are binary doubles, so adding 0.1 and 0.2 gives 0.30000000000000004 rather
             * than 0.3; any rounding for totals or display happens outside this class.
             */
            private double supplyPrice;
            private double defaultPrice;
            private int productCategoryID;
            private int storeCategoryID;
            /**
             * A single String even if it names several pictures; this class does not split or
             * check it.
             */
            private String productPictures;
            private String specifications;
            private String mobileDescription;
            private double weight;
            private String productionPlace;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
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

            public String getMobileDescription() {
                return mobileDescription;
            }

            public void setMobileDescription(String mobileDescription) {
                this.mobileDescription = mobileDescription;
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
    }
}
