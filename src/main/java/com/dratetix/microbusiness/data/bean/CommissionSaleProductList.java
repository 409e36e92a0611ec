/*
 * Holds one product offered for point sale: identifiers for the product and its catalog, an int
 * status, one rule object of amounts and stage counts, and a list of specification entries. Values
 * go in through setters and come back unchanged through getters, and nothing is checked or
 * derived. The outer class and both nested types implement Serializable. That lets a whole
 * instance, rules and specifications included, pass through Java serialization in one call, as
 * long as every object reachable from it is serializable too.
 */
package com.dratetix.microbusiness.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Until the setters run, productStatus reads 0 and every reference field reads null, so callers of
 * getPointSaleRules or getSpecifications must handle null. No serialVersionUID is declared, so
 * Java computes the serial version from the class members. Adding, removing or retyping a field
 * changes that version, and serialized forms written before the change then fail to read back.
 */
public class CommissionSaleProductList implements Serializable{

    private String productUID;
    private String catalogUID;
    private PointSaleRulesBean pointSaleRules;
    private int productStatus;
    /**
     * The field is declared as List, so serializing the outer object succeeds only if the list
     * passed to setSpecifications and each of its elements are serializable.
     */
    private List<SpecificationsBean> specifications;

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

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public List<SpecificationsBean> getSpecifications() {
        return specifications;
    }

    /**
     * Keeps the caller's list itself without copying it, so later changes to that list show
     * through getSpecifications.
     */
    public void setSpecifications(List<SpecificationsBean> specifications) {
        this.specifications = specifications;
    }

    /**
     * Both nested types are static, so they are built without an outer instance. They are distinct
     * classes from the same-named types nested in OfficialPointBean.ResDataBean, so an instance of
     * one cannot be assigned to the other.
     */
    public static class PointSaleRulesBean implements Serializable{

        private int id;
        private String uniqueID;
        private int pointCommissionSaleID;
        private String title;
        private int type;
        /**
         * The five amounts are doubles and carry binary rounding, for example 0.1 + 0.2 is not
         * exactly 0.3. The stage fields, type and status are ints that read 0 when never set, and
         * no range is enforced on any of them.
         */
        private double giveAmount;
        private double pointAmount;
        private double price;
        private double saleMaxLimit;
        private double saleAmount;
        private int priReturnStageNumber;
        private int giveReturnStageNumber;
        private int stageLength;
        private String remark;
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
     * Five fields are typed Object, so their getters return whatever was stored and callers must
     * cast. For the enclosing product to serialize, anything stored in them must itself be
     * serializable.
     */
    public static class SpecificationsBean implements Serializable{

        private String uniqueID;
        private Object merchantCode;
        private Object specificationValues;
        /**
         * price and supplyprice default to 0.0, so an unset price cannot be told apart from a
         * stored zero.
         */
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
