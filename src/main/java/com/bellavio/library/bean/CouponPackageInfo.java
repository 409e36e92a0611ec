/*
 * Describes a purchasable coupon package: identifiers, a name, a description, a price, a status
 * code, creation and update time strings, and a nested typeContent tree. TypeContentBean groups a
 * single VoucherContentBean with a list of LessContentBean entries; each level is a plain holder
 * whose accessors read and write fields directly, with no checks linking the package price to the
 * amounts inside. Java serialization of a CouponPackageInfo walks this whole tree, which is why
 * each nested class also implements Serializable.
 */
package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class CouponPackageInfo implements Serializable{

    private String groupActiveDes;
    private int id;
    private String uniqueId;
    private String name;
    private String promotionUniqueId;
    /**
     * Null on a new instance; a caller reading getTypeContent().getVoucherContent() must handle
     * null at either level.
     */
    private TypeContentBean typeContent;
    /**
     * Held as a double, so decimal prices are approximate; it is not derived from the voucher or
     * less-content amounts.
     */
    private double price;
    private int status;
    private String createTime;
    private String updateTime;

    public String getGroupActiveDes() {
        return groupActiveDes;
    }

    public void setGroupActiveDes(String groupActiveDes) {
        this.groupActiveDes = groupActiveDes;
    }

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

    /**
     * Must stay Serializable: otherwise serializing an outer package with a non-null typeContent
     * throws NotSerializableException.
     */
    public static class TypeContentBean implements Serializable{

        private VoucherContentBean voucherContent;
        /**
         * Declared as the List interface; for serialization to succeed, the list object actually
         * stored must itself be serializable, as ArrayList and LinkedList are. The reference is
         * stored and returned without copying.
         */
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
         * One voucher description per TypeContentBean; its four values are independent, so
         * voucherQuantity 5 with lessAmount 10 is never multiplied into a total here.
         */
        public static class VoucherContentBean implements Serializable{

            private int voucherQuantity;
            private double lessAmount;
            /**
             * Stored as an int, not as a time string like createTime and updateTime on the outer
             * class.
             */
            private int validDate;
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
        }

        /**
         * A list element; each entry keeps its own lowestAmount and highestAmount with no check
         * that the lowest does not exceed the highest.
         */
        public static class LessContentBean implements Serializable{
            private double salesOrderAmount;
            private double lowestAmount;
            private double highestAmount;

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
