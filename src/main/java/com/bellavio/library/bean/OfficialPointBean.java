/*
 * Describes one product offered for points: order, product and catalog identifiers, a
 * PointSaleRulesBean with amounts and stage numbers, an untyped status and a list of
 * SpecificationsBean variants. The outer class and both nested types implement Serializable. A
 * full instance can be written with Java serialization only while the values in the Object-typed
 * fields and the specifications list are themselves serializable. Each setter stores what it is
 * given without checks.
 */
package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class OfficialPointBean implements Serializable {

    private String salesOrderCode;
    private String productUID;
    private String catalogUID;
    private PointSaleRulesBean pointSaleRules;
    /**
     * Declared as Object, so any type may be stored. Because it is part of the serialized state, a
     * non-serializable value here makes writing the whole bean fail with NotSerializableException.
     */
    private Object productStatus;
    /**
     * Null until set. The list instance itself is serialized, so it has to be a serializable List
     * implementation such as ArrayList.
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
     * One point-sale rule. Amounts are doubles and carry binary rounding: 0.1 plus 0.2 gives
     * 0.30000000000000004, so sums or equality tests on these values need rounding or a tolerance.
     */
    public static class PointSaleRulesBean implements Serializable {

        /**
         * The int id and the string uniqueID are independent fields, and nothing keeps them in
         * step.
         */
        private int id;
        private String uniqueID;
        private int pointCommissionSaleID;
        private String title;
        private int type;
        private double giveAmount;
        private double pointAmount;
        private double price;
        /**
         * saleMaxLimit and saleAmount are separate values. No code here checks that saleAmount
         * stays within saleMaxLimit.
         */
        private double saleMaxLimit;
        private double saleAmount;
        /**
         * The two stage numbers and stageLength are ints defaulting to 0, so zero cannot be told
         * apart from unset.
         */
        private int priReturnStageNumber;
        private int giveReturnStageNumber;
        private int stageLength;
        private String remark;
        /**
         * Int with default 0. Any value is accepted, and its meaning is not checked here.
         */
        private int status;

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
     * One product specification. price and supplyprice are doubles, while quantityStock is an int
     * that accepts negative values if set so.
     */
    public static class SpecificationsBean implements Serializable {

        private String uniqueID;
        /**
         * merchantCode, specificationValues, barcode, pictureURL and specificationDescription are
         * typed Object. Callers must check the runtime type before casting, and each value must be
         * serializable for the bean to serialize.
         */
        private Object merchantCode;
        private Object specificationValues;
        private double price;
        private double supplyprice;
        private int quantityStock;
        private Object barcode;
        private Object pictureURL;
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
