/*
 * Holds a promotion's name, unique ID and city information as three plain strings, each null until
 * set. Nothing here checks that they match or parses cityInfo, so any structure inside it is left
 * to the reader.
 */
package com.dratetix.yjg.data.bean;

public class PromotionCityListBean {
    private String promotionName;
    private String promotionUniqueID;
    private String cityInfo;

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getPromotionUniqueID() {
        return promotionUniqueID;
    }

    public void setPromotionUniqueID(String promotionUniqueID) {
        this.promotionUniqueID = promotionUniqueID;
    }

    public String getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(String cityInfo) {
        this.cityInfo = cityInfo;
    }
}
