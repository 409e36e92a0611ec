/*
 * Holds one product's sales-order code and identifiers, a nested PointSaleRulesBean of point-sale
 * rule values, and a list of SpecificationsBean records carrying price, supply price, stock and
 * descriptive values. Data only moves in through setters and out through getters, and no method
 * computes, checks or converts anything. Every field therefore keeps its Java default (null, 0,
 * 0.0 or false) until it is set. The outer class and both nested classes implement Serializable
 * without a serialVersionUID, so the JVM derives one from each class's shape; adding, removing or
 * retyping a field makes earlier serialized copies fail to read with InvalidClassException.
 */
package com.dratetix.yjg.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 正价积分地产右侧数据
 */
public class OfficialPointBean implements Serializable{

    /**
     * The three identifier strings start as null and are stored exactly as given, with no format
     * or emptiness check.
     */
    private String salesOrderCode;
    private String productUID;
    private String catalogUID;
    /**
     * Stays null until set, so reading any rule value through getPointSaleRules() on a fresh bean
     * throws NullPointerException.
     */
    private PointSaleRulesBean pointSaleRules;
    /**
     * Declared as Object, so it holds a value of any runtime type. Readers must check that type
     * before casting, and under Java serialization the stored value must itself be Serializable or
     * writing the bean throws NotSerializableException.
     */
    private Object productStatus;
    /**
     * The getter returns this same list instance, so changes a caller makes to it show up in the
     * bean. Java serialization also needs the list implementation and every element in it to be
     * serializable.
     */
    private List<SpecificationsBean> specifications;

    public String getSalesOrderCode() {
        return salesOrderCode;
    }

    public void setSalesOrderCode(String salesOrderCode) {
        this.salesOrderCode = salesOrderCode;
    }

    public String getProductUID() {
        return productUID;
    }

    public void setProductUID(String productUID) {
        this.productUID = productUID;
    }

    public String getCatalogUID() {
        return catalogUID;
    }

    public void setCatalogUID(String catalogUID) {
        this.catalogUID = catalogUID;
    }

    public PointSaleRulesBean getPointSaleRules() {
        return pointSaleRules;
    }

    public void setPointSaleRules(PointSaleRulesBean pointSaleRules) {
        this.pointSaleRules = pointSaleRules;
    }

    public Object getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(Object productStatus) {
        this.productStatus = productStatus;
    }

    public List<SpecificationsBean> getSpecifications() {
        return specifications;
    }

    public void setSpecifications(List<SpecificationsBean> specifications) {
        this.specifications = specifications;
    }

    /**
     * Static nested, so it holds no reference to an enclosing OfficialPointBean and can be created
     * and serialized on its own.
     */
    public static class PointSaleRulesBean implements Serializable{

        private String title;
        /**
         * The amounts in this class are binary doubles, so decimal values such as 0.1 are not
         * exact and 0.1 + 0.2 yields 0.30000000000000004. Round before displaying or comparing for
         * equality.
         */
        private double saleAmount;
        /**
         * Stage numbers and stageLength are plain ints with no range check, so zero or negative
         * values are stored as given.
         */
        private int giveReturnStageNumber;
        private String uniqueID;
        /**
         * Primitive int, so an unset value reads as 0 and cannot be told apart from a real 0.
         */
        private int pointCommissionSaleID;
        private int priReturnStageNumber;
        private double price;
        private double pointAmount;
        /**
         * Primitive, so an unset id reads as 0 rather than null; a stored 0 and a missing id look
         * the same.
         */
        private int id;
        private double saleMaxLimit;
        /**
         * The type and status codes are raw ints whose meanings are not defined anywhere in this
         * class.
         */
        private int type;
        private double giveAmount;
        private String remark;
        private int status;
        private int stageLength;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUniqueID() {
            return uniqueID;
        }

        public void setUniqueID(String uniqueID) {
            this.uniqueID = uniqueID;
        }

        public int getPointCommissionSaleID() {
            return pointCommissionSaleID;
        }

        public void setPointCommissionSaleID(int pointCommissionSaleID) {
            this.pointCommissionSaleID = pointCommissionSaleID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getGiveAmount() {
            return giveAmount;
        }

        public void setGiveAmount(double giveAmount) {
            this.giveAmount = giveAmount;
        }

        public double getPointAmount() {
            return pointAmount;
        }

        public void setPointAmount(double pointAmount) {
            this.pointAmount = pointAmount;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getSaleMaxLimit() {
            return saleMaxLimit;
        }

        public void setSaleMaxLimit(double saleMaxLimit) {
            this.saleMaxLimit = saleMaxLimit;
        }

        public double getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(double saleAmount) {
            this.saleAmount = saleAmount;
        }

        public int getPriReturnStageNumber() {
            return priReturnStageNumber;
        }

        public void setPriReturnStageNumber(int priReturnStageNumber) {
            this.priReturnStageNumber = priReturnStageNumber;
        }

        public int getGiveReturnStageNumber() {
            return giveReturnStageNumber;
        }

        public void setGiveReturnStageNumber(int giveReturnStageNumber) {
            this.giveReturnStageNumber = giveReturnStageNumber;
        }

        public int getStageLength() {
            return stageLength;
        }

        public void setStageLength(int stageLength) {
            this.stageLength = stageLength;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Static nested record; each element of the outer specifications list is one of these.
     */
    public static class SpecificationsBean implements Serializable {

        /**
         * The lower-case p in supplyprice gives the accessors getSupplyprice and setSupplyprice.
         * Renaming the field changes the bean property name and anything that maps by field name.
         */
        private double supplyprice;
        private String uniqueID;
        /**
         * pictureURL, merchantCode, barcode, specificationValues and specificationDescription are
         * typed Object, so a cast to the wrong type throws ClassCastException.
         */
        private Object pictureURL;
        private double price;
        private Object merchantCode;
        private Object barcode;
        /**
         * Primitive stock count: it reads 0 when unset, and no lower bound is enforced.
         */
        private int quantityStock;
        private Object specificationValues;
        private Object specificationDescription;

        public String getUniqueID() {
            return uniqueID;
        }

        public void setUniqueID(String uniqueID) {
            this.uniqueID = uniqueID;
        }

        public Object getMerchantCode() {
            return merchantCode;
        }

        public void setMerchantCode(Object merchantCode) {
            this.merchantCode = merchantCode;
        }

        public Object getSpecificationValues() {
            return specificationValues;
        }

        public void setSpecificationValues(Object specificationValues) {
            this.specificationValues = specificationValues;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getSupplyprice() {
            return supplyprice;
        }

        public void setSupplyprice(double supplyprice) {
            this.supplyprice = supplyprice;
        }

        public int getQuantityStock() {
            return quantityStock;
        }

        public void setQuantityStock(int quantityStock) {
            this.quantityStock = quantityStock;
        }

        public Object getBarcode() {
            return barcode;
        }

        public void setBarcode(Object barcode) {
            this.barcode = barcode;
        }

        public Object getPictureURL() {
            return pictureURL;
        }

        public void setPictureURL(Object pictureURL) {
            this.pictureURL = pictureURL;
        }

        public Object getSpecificationDescription() {
            return specificationDescription;
        }

        public void setSpecificationDescription(Object specificationDescription) {
            this.specificationDescription = specificationDescription;
        }
    }
}
