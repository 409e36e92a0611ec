/*
 * Describes one product offered in a points commission sale: its product and catalog IDs, the sale
 * rule, the discount, the product status and its specifications. It also has an isSelected flag,
 * which is absent from the sample and so starts false unless set. The outer class and both nested
 * static classes implement Serializable, so a product with its rule and specification list can be
 * serialized together, provided the list and any Object-typed values are serializable too. All
 * three are plain holders with no logic, and the sample values in the comments mirror the payload
 * keys.
 */
package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class CommissionSaleProductList implements Serializable {
	/**
	 * productUID : hEk8JzFVvx20JC8x
	 * catalogUID : Qj011Yuo7G539Vc2
	 * pointSaleRules : {"id":8,"uniqueID":"HRrlXIAprnw7Q8Pa","pointCommissionSaleID":5,"title":"4635463635","type":1,"giveAmount":150,"pointAmount":300,"price":150,"saleMaxLimit":20,"saleAmount":0,"priReturnStageNumber":2,"giveReturnStageNumber":3,"stageLength":3,"remark":"4dfbdfbdfbdfbdfbdf3","status":1}
	 * discount : 1
	 * specifications : [{"uniqueID":"PRlJ2NetrSzxOs8w","merchantCode":null,"price":240,"supplyprice":120,"specificationValues":null,"quantityStock":22,"barcode":null,"pictureURL":null,"specificationDescription":null}]
	 * productStatus : 2
	 */
	private boolean isSelected;
	private String productUID;
	private String catalogUID;
	private PointSaleRulesBean pointSaleRules;
	/**
	 * Held as a double, so the sample value 1 is stored as 1.0.
	 */
	private double discount;
	private int productStatus;
	/**
	 * Null until set. A product may carry several specifications, each with its own price and
	 * stock.
	 */
	private List<SpecificationsBean> specifications;

	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * Assigns without "this." because the parameter is named selected, so it does not shadow the
	 * isSelected field.
	 */
	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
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

	public int getProductStatus() {
		return productStatus;
	}

	public void setProductStatus(int productStatus) {
		this.productStatus = productStatus;
	}

	public List<SpecificationsBean> getSpecifications() {
		return specifications;
	}

	public void setSpecifications(List<SpecificationsBean> specifications) {
		this.specifications = specifications;
	}

	/**
	 * One sale rule: amounts and limits are doubles, while stage counts are ints. In the sample,
	 * giveAmount 150 plus price 150 equals pointAmount 300, but nothing here computes or enforces
	 * that relation.
	 */
	public static class PointSaleRulesBean implements Serializable {
		/**
		 * id : 8
		 * uniqueID : HRrlXIAprnw7Q8Pa
		 * pointCommissionSaleID : 5
		 * title : 4635463635
		 * type : 1
		 * giveAmount : 150
		 * pointAmount : 300
		 * price : 150
		 * saleMaxLimit : 20
		 * saleAmount : 0
		 * priReturnStageNumber : 2
		 * giveReturnStageNumber : 3
		 * stageLength : 3
		 * remark : 4dfbdfbdfbdfbdfbdf3
		 * status : 1
		 */

		private int id;
		private String uniqueID;
		private int pointCommissionSaleID;
		/**
		 * A String even though the sample value is all digits, so it is kept as text and never
		 * parsed.
		 */
		private String title;
		private int type;
		private double giveAmount;
		private double pointAmount;
		private double price;
		/**
		 * The sample values 20 and 0 are whole numbers but are stored as doubles. Nothing here
		 * compares saleAmount with saleMaxLimit, so any check on remaining quantity is left to
		 * callers.
		 */
		private double saleMaxLimit;
		private double saleAmount;
		/**
		 * Nothing here checks either return stage number against stageLength; in the sample, those
		 * are 2 and 3 against a stageLength of 3.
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
	 * One purchasable specification of the product. Fields whose sample value was null are typed
	 * Object and need a cast or type check before use.
	 */
	public static class SpecificationsBean implements Serializable {
		/**
		 * uniqueID : PRlJ2NetrSzxOs8w
		 * merchantCode : null
		 * price : 240
		 * supplyprice : 120
		 * specificationValues : null
		 * quantityStock : 22
		 * barcode : null
		 * pictureURL : null
		 * specificationDescription : null
		 */

		private String uniqueID;
		private Object merchantCode;
		/**
		 * price and supplyprice are stored independently. With the sample values 240 and 120, a
		 * caller deriving a margin would get 120, but no such value is kept here.
		 */
		private double price;
		private double supplyprice;
		private Object specificationValues;
		/**
		 * An int stock count, 22 in the sample; nothing here decrements it or stops it from going
		 * negative.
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
