/*
 * Holds product data: outlet, category and product identifiers, name and descriptions, prices,
 * stock, weight, a picture list, store category ids and a nested category dictionary. Values go in
 * and come out unchanged through setters and getters, and the lists are returned by reference. The
 * Gson SerializedName annotations in ProductCategorysDicBean bind two numeric JSON keys to Java
 * fields, because a Java identifier cannot be a number.
 */
package com.dratetix.yjg.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 马上购买跳转至收银台需要传递过去的数据
 */
public class ProductInfoBean implements Serializable{

    private String salesOutletUID;
    /**
     * Typed Object, so its runtime type depends on what was stored. With Gson's default handling,
     * a JSON number arrives as Double and a JSON string arrives as String.
     */
    private Object barcode;
    private String description;
    private String name;
    private String categoryUID;
    private double price;
    private String productUID;
    private double supplyPrice;
    private String sellPoints;
    private String expirationTime;
    private String mobileDescription;
    private String productionPlace;
    /**
     * Primitive int, so a missing value reads as 0.
     */
    private int skucategoryID;
    private String specifications;
    /**
     * Whole numbers only; fractional weights cannot be stored without changing the type.
     */
    private int weight;
    private ProductCategorysDicBean productCategorysDic;
    private List<String> productPictures;
    /**
     * The elements are boxed Integers and may be null, and unboxing a null element throws
     * NullPointerException.
     */
    private List<Integer> storeCategories;
    /**
     * Stock is text here, unlike the numeric fields. Parse it before comparing, because string
     * comparison puts "10" before "9".
     */
    private String productStock;

    public String getSalesOutletUID() {
        return salesOutletUID;
    }

    public void setSalesOutletUID(String salesOutletUID) {
        this.salesOutletUID = salesOutletUID;
    }

    public Object getBarcode() {
        return barcode;
    }

    public void setBarcode(Object barcode) {
        this.barcode = barcode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryUID() {
        return categoryUID;
    }

    public void setCategoryUID(String categoryUID) {
        this.categoryUID = categoryUID;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProductUID() {
        return productUID;
    }

    public void setProductUID(String productUID) {
        this.productUID = productUID;
    }

    public double getSupplyPrice() {
        return supplyPrice;
    }

    public void setSupplyPrice(double supplyPrice) {
        this.supplyPrice = supplyPrice;
    }

    public String getSellPoints() {
        return sellPoints;
    }

    public void setSellPoints(String sellPoints) {
        this.sellPoints = sellPoints;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getMobileDescription() {
        return mobileDescription;
    }

    public void setMobileDescription(String mobileDescription) {
        this.mobileDescription = mobileDescription;
    }

    public String getProductionPlace() {
        return productionPlace;
    }

    public void setProductionPlace(String productionPlace) {
        this.productionPlace = productionPlace;
    }

    public int getSkucategoryID() {
        return skucategoryID;
    }

    public void setSkucategoryID(int skucategoryID) {
        this.skucategoryID = skucategoryID;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public ProductCategorysDicBean getProductCategorysDic() {
        return productCategorysDic;
    }

    public void setProductCategorysDic(ProductCategorysDicBean productCategorysDic) {
        this.productCategorysDic = productCategorysDic;
    }

    public List<String> getProductPictures() {
        return productPictures;
    }

    public void setProductPictures(List<String> productPictures) {
        this.productPictures = productPictures;
    }

    public List<Integer> getStoreCategories() {
        return storeCategories;
    }

    public void setStoreCategories(List<Integer> storeCategories) {
        this.storeCategories = storeCategories;
    }

    public String getProductStock() {
        return productStock;
    }

    public void setProductStock(String productStock) {
        this.productStock = productStock;
    }

    /**
     * Binds two fixed category keys. Gson skips any other key in the JSON object because no field
     * matches it.
     */
    public static class ProductCategorysDicBean implements Serializable {
        /**
         * Java identifiers cannot start with a digit, so this annotation binds the quoted JSON key
         * to category212202. Gson reads and writes the quoted name, and renaming the Java field
         * leaves the JSON key unchanged.
         */
        @SerializedName("212202")
        private String category212202;
        @SerializedName("211938")
        private String category211938;

        /**
         * The accessor names keep the _$ form; each reads or writes its annotated field directly.
         */
        public String get_$212202() {
            return category212202;
        }

        public void set_$212202(String category212202) {
            this.category212202 = category212202;
        }

        public String get_$211938() {
            return category211938;
        }

        public void set_$211938(String category211938) {
            this.category211938 = category211938;
        }
    }
}
