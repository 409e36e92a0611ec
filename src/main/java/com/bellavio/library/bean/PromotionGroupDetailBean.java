/*
 * Describes a promotion group: a numeric id, its own uniqueId, the promotionUniqueId it belongs
 * to, a name, a price, a status, string timestamps and a description. It also holds a
 * TypeContentBean for nested content. That bean holds one VoucherContentBean and a list of
 * LessContentBean entries. None of these classes compute anything, so which parts are filled and
 * how they apply is decided by the code that reads them.
 */
package com.bellavio.library.bean;

import java.util.List;

public class PromotionGroupDetailBean {

	/**
	 * An int with no named constants here; if never set it reads 0.
	 */
	private int status;

	private int id;
	private String uniqueId;
	private String name;
	private String promotionUniqueId;
	private TypeContentBean typeContent;
	private double price;
	/**
	 * Times are raw strings; this class neither parses them nor checks that updateTime comes after
	 * createTime.
	 */
	private String createTime;
	private String updateTime;
	private String groupActiveDes;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPromotionUniqueId() {
		return promotionUniqueId;
	}

	public void setPromotionUniqueId(String promotionUniqueId) {
		this.promotionUniqueId = promotionUniqueId;
	}

	public TypeContentBean getTypeContent() {
		return typeContent;
	}

	public void setTypeContent(TypeContentBean typeContent) {
		this.typeContent = typeContent;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getGroupActiveDes() {
		return groupActiveDes;
	}

	public void setGroupActiveDes(String groupActiveDes) {
		this.groupActiveDes = groupActiveDes;
	}

	/**
	 * Either field may be null, so code reading getLessContent() should handle a null list as well
	 * as an empty one.
	 */
	public static class TypeContentBean {
		private VoucherContentBean voucherContent;
		private List<LessContentBean> lessContent;
		
		public VoucherContentBean getVoucherContent() {
			return voucherContent;
		}

		public void setVoucherContent(VoucherContentBean voucherContent) {
			this.voucherContent = voucherContent;
		}

		public List<LessContentBean> getLessContent() {
			return lessContent;
		}

		public void setLessContent(List<LessContentBean> lessContent) {
			this.lessContent = lessContent;
		}

		/**
		 * voucherQuantity, validDate and subsidyRatio are ints and can hold only whole numbers; a
		 * ratio such as 12.5 cannot be stored in subsidyRatio.
		 */
		public static class VoucherContentBean{

			private double lessAmount;
			private int voucherQuantity;
			private int validDate;
			private int subsidyRatio;
			private double salesOrderAmount;
			
			public double getSalesOrderAmount() {
				return salesOrderAmount;
			}

			public void setSalesOrderAmount(double salesOrderAmount) {
				this.salesOrderAmount = salesOrderAmount;
			}

			public double getLessAmount() {
				return lessAmount;
			}

			public void setLessAmount(double lessAmount) {
				this.lessAmount = lessAmount;
			}

			public int getVoucherQuantity() {
				return voucherQuantity;
			}

			public void setVoucherQuantity(int voucherQuantity) {
				this.voucherQuantity = voucherQuantity;
			}

			public int getValidDate() {
				return validDate;
			}

			public void setValidDate(int validDate) {
				this.validDate = validDate;
			}

			public int getSubsidyRatio() {
				return subsidyRatio;
			}

			public void setSubsidyRatio(int subsidyRatio) {
				this.subsidyRatio = subsidyRatio;
			}

		}
		/**
		 * Each entry holds lowestAmount, highestAmount and salesOrderAmount as doubles. Nothing
		 * here checks that lowestAmount is at most highestAmount, so callers should not assume the
		 * pair is ordered.
		 */
		public static class LessContentBean {
			private double lowestAmount;
			private double highestAmount;
			private double salesOrderAmount;

			public double getSalesOrderAmount() {
				return salesOrderAmount;
			}

			public void setSalesOrderAmount(double salesOrderAmount) {
				this.salesOrderAmount = salesOrderAmount;
			}

			public double getLowestAmount() {
				return lowestAmount;
			}

			public void setLowestAmount(double lowestAmount) {
				this.lowestAmount = lowestAmount;
			}

			public double getHighestAmount() {
				return highestAmount;
			}

			public void setHighestAmount(double highestAmount) {
				this.highestAmount = highestAmount;
			}
		}
	}
}
