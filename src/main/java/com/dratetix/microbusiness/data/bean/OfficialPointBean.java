/*
 * Wraps a result made of an int success flag, a code, a description and a list of ResDataBean
 * entries. Each entry carries a sales order code plus product, catalog, rule and specification
 * data. Values go in through setters and come back unchanged through getters, and nothing is
 * validated or computed. All four classes here implement Serializable, so the whole tree can be
 * written through Java serialization at once, which works only while every object reachable from
 * it is serializable.
 */
package com.dratetix.microbusiness.data.bean;

import java.io.Serializable;
import java.util.List;

public class OfficialPointBean implements Serializable {

    /**
     * isSuccess is an int rather than a boolean, so its values are not limited to two. No meaning
     * for any value is defined here, and an unset instance reads 0.
     */
    private int isSuccess;
    private String code;
    private String description;
    /**
     * setResData keeps the caller's list without copying it. Until it is set, getResData returns
     * null rather than an empty list, so loops over it need a null check.
     */
    private List<ResDataBean> resData;

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ResDataBean> getResData() {
        return resData;
    }

    public void setResData(List<ResDataBean> resData) {
        this.resData = resData;
    }

    /**
     * Repeats the fields of CommissionSaleProductList and adds salesOrderCode, but productStatus
     * is typed Object instead of int and the nested types are its own classes. Converting between
     * the two therefore needs field-by-field copying.
     */
    public static class ResDataBean implements Serializable {

        private String salesOrderCode;
        private String productUID;
        private String catalogUID;
        private PointSaleRulesBean pointSaleRules;
        /**
         * Being an Object, productStatus reads null when unset rather than 0, and callers must
         * cast whatever was stored. For serialization the stored value must be serializable.
         */
        private Object productStatus;
        /**
         * Because the type is declared as List, serialization depends on the concrete list and
         * each element being serializable; the nested SpecificationsBean itself does implement
         * Serializable.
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
         * Its fields and their types match CommissionSaleProductList.PointSaleRulesBean exactly,
         * yet the two are separate classes. A change to one is not reflected in the other, and
         * instances cannot be swapped.
         */
        public static class PointSaleRulesBean implements Serializable {

            private int id;
            private String uniqueID;
            private int pointCommissionSaleID;
            private String title;
            private int type;
            /**
             * The five amounts are doubles that default to 0.0, and nothing here checks their
             * ranges or any relation among them.
             */
            private double giveAmount;
            private double pointAmount;
            private double price;
            private double saleMaxLimit;
            private double saleAmount;
            /**
             * The three stage fields are plain ints that default to 0, with no range enforced.
             */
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
         * Five fields are typed Object and uniqueID is the only String. Callers must cast what
         * those getters return, and whatever is stored must be serializable for the enclosing tree
         * to serialize.
         */
        public static class SpecificationsBean implements Serializable {

            private String uniqueID;
            private Object merchantCode;
            private Object specificationValues;
            /**
             * price and supplyprice are doubles, so an unset value and a stored 0.0 read the same.
             */
            private double price;
            private double supplyprice;
            /**
             * quantityStock is a plain int with no lower bound enforced, so negative values are
             * kept as given.
             */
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
}
