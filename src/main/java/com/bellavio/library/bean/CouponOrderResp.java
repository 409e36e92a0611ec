/*
 * Carries the result of a coupon order as serializable plain state: an order code and unique id, a
 * promotion group id, a creation time string and a subsidy flag, each read and written directly
 * through its accessor.
 */
package com.bellavio.library.bean;

import java.io.Serializable;

public class CouponOrderResp implements Serializable{
    private String salesOrderCode;
    private String salesOrderUniqueId;
    private String userPromotionGroupUinqueId;
    private String createTime;
    /**
     * Exposed as isSubsidy() and setSubsidy(), so under JavaBeans naming the property is subsidy
     * rather than isSubsidy; the setter writes the field without this. because its parameter name
     * differs.
     */
    private boolean isSubsidy;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserPromotionGroupUinqueId() {
        return userPromotionGroupUinqueId;
    }

    public void setUserPromotionGroupUinqueId(String userPromotionGroupUinqueId) {
        this.userPromotionGroupUinqueId = userPromotionGroupUinqueId;
    }

    public boolean isSubsidy() {
        return isSubsidy;
    }

    public void setSubsidy(boolean subsidy) {
        isSubsidy = subsidy;
    }

    public String getSalesOrderCode() {
        return salesOrderCode;
    }

    public void setSalesOrderCode(String salesOrderCode) {
        this.salesOrderCode = salesOrderCode;
    }

    public String getSalesOrderUniqueId() {
        return salesOrderUniqueId;
    }

    public void setSalesOrderUniqueId(String salesOrderUniqueId) {
        this.salesOrderUniqueId = salesOrderUniqueId;
    }

}
