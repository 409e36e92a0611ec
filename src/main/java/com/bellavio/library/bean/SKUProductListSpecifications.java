/*
 * Describes one SKU specification: a unique ID, a barcode, a picture URL, a price, a supply price
 * and a stock count, plus four loosely typed Object fields. All members are plain accessors with
 * no checks or conversions.
 */
package com.bellavio.library.bean;

public class SKUProductListSpecifications {

	private String UniqueID;
	/**
	 * Object fields accept any value, so readers must test the runtime type before casting; a
	 * wrong cast fails with ClassCastException.
	 */
	private Object SpecificationValues;
	/**
	 * Prices are binary doubles, so for example 0.1 + 0.2 gives 0.30000000000000004, and equality
	 * checks on computed prices can fail.
	 */
	private double Price;
	private Object MerchantCode;
	private double Supplyprice;
	/**
	 * QuantityStock is a typed int, while Quantity below is an untyped Object; the two are
	 * separate fields, and nothing here keeps them in step.
	 */
	private int QuantityStock;
	private String Barcode;
	private String PictureURL;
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
