/*
 * Describes one product specification through capitalized fields and conventional getter and
 * setter names, holding identifiers, prices, stock and picture data that are stored and returned
 * unchanged. It is not Serializable and nests no other types.
 */
package com.dratetix.microbusiness.data.bean;

public class SKUProductListSpecifications {

    /**
     * Each field starts with a capital letter, so every setter parameter has exactly the field's
     * name. The this prefix is what makes each assignment reach the field; without it, the
     * parameter would be assigned to itself and the field would stay unchanged.
     */
    private String UniqueID;
    private Object SpecificationValues;
    private double Price;
    private Object MerchantCode;
    private double Supplyprice;
    private int QuantityStock;
    /**
     * Barcode and PictureURL are Strings here, whereas the specification beans nested in
     * CommissionSaleProductList and OfficialPointBean type them as Object. Values copied from
     * those beans into this one need a cast or conversion.
     */
    private String Barcode;
    private String PictureURL;
    /**
     * Quantity is an Object kept separate from the int QuantityStock. It reads null when unset,
     * while QuantityStock reads 0.
     */
    private Object Quantity;
    private Object SpecificationDescription;

    public String getUniqueID() {
        return UniqueID;
    }

    public void setUniqueID(String UniqueID) {
        this.UniqueID = UniqueID;
    }

    public Object getSpecificationValues() {
        return SpecificationValues;
    }

    public void setSpecificationValues(Object SpecificationValues) {
        this.SpecificationValues = SpecificationValues;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public Object getMerchantCode() {
        return MerchantCode;
    }

    public void setMerchantCode(Object MerchantCode) {
        this.MerchantCode = MerchantCode;
    }

    public double getSupplyprice() {
        return Supplyprice;
    }

    public void setSupplyprice(double Supplyprice) {
        this.Supplyprice = Supplyprice;
    }

    public int getQuantityStock() {
        return QuantityStock;
    }

    public void setQuantityStock(int QuantityStock) {
        this.QuantityStock = QuantityStock;
    }

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String Barcode) {
        this.Barcode = Barcode;
    }

    public String getPictureURL() {
        return PictureURL;
    }

    public void setPictureURL(String PictureURL) {
        this.PictureURL = PictureURL;
    }

    public Object getQuantity() {
        return Quantity;
    }

    public void setQuantity(Object Quantity) {
        this.Quantity = Quantity;
    }

    public Object getSpecificationDescription() {
        return SpecificationDescription;
    }

    public void setSpecificationDescription(Object SpecificationDescription) {
        this.SpecificationDescription = SpecificationDescription;
    }

}
