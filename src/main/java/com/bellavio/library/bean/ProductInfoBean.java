/*
 * Holds one product record in a shape Gson can map, binding each JSON key to the field of the same
 * name unless @SerializedName says otherwise. The types are mixed: price and productStock are
 * strings, supplyPrice and weight are doubles, and barcode is an untyped Object. Callers must
 * therefore convert values before doing arithmetic or comparing prices. The nested
 * ProductCategorysDicBean maps two JSON keys made only of digits onto Java fields. Both classes
 * are Serializable, so a product can be passed whole, nested bean included.
 */
package com.bellavio.library.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductInfoBean implements Serializable {

    private String isPrefer;

    private String supportRCCategory;

    /**
     * Held as a double, so a JSON value of 1 is read as 1.0. Compare it numerically rather than by
     * its string form.
     */
    private double productStatus;

    private String salesOutletUID;

    /**
     * Declared as Object, so Gson fills it with whatever the JSON holds: a String, a Double for
     * any number, a map or list for nested data, or null. Readers need instanceof checks before
     * using it.
     */
    private Object barcode;

    private String description;

    private String name;

    private String categoryUID;

    /**
     * Kept as text, unlike supplyPrice. Converting it with Double.parseDouble throws on null or
     * non-numeric input, so callers must handle that.
     */
    private String price;

    private String productUID;

    private double supplyPrice;

    private String sellPoints;

    private String expirationTime;

    private String mobileDescription;

    private String productionPlace;

    /**
     * A primitive int, so a missing JSON key leaves it at 0, and 0 cannot be told apart from an
     * absent value.
     */
    private int skucategoryID;

    private String specifications;

    private double weight;

    private ProductCategorysDicBean productCategorysDic;

    /**
     * Both lists are null when the JSON omits them, and the setters keep the caller's list
     * reference.
     */
    private List<String> productPictures;

    private List<Integer> storeCategories;

    private String productStock;

    public String getIsPrefer() {
        return isPrefer;
    }

    public void setIsPrefer(String isPrefer) {
        this.isPrefer = isPrefer;
    }

    public String getSupportRCCategory() {
        return supportRCCategory;
    }

    public void setSupportRCCategory(String supportRCCategory) {
        this.supportRCCategory = supportRCCategory;
    }

    public double getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(double productStatus) {
        this.productStatus = productStatus;
    }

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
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

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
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

    public static class ProductCategorysDicBean implements Serializable {

        @SerializedName("212202")
        private String _$212202;
        @SerializedName("211938")
        private String _$211938;

        public String get_$212202() {
            return _$212202;
        }

        public void set_$212202(String _$212202) {
            this._$212202 = _$212202;
        }

        public String get_$211938() {
            return _$211938;
        }

        public void set_$211938(String _$211938) {
            this._$211938 = _$211938;
        }
    }
}
