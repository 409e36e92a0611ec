/*
 * Carries a set of filter parameters as serializable state whose field initializers give each new
 * instance non-null defaults, so reading any getter before its setter returns a set value rather
 * than null.
 */
package com.bellavio.library.bean;

import java.io.Serializable;

public class HomeChosedFilterParamBean implements Serializable {

    /**
     * Starting values per new instance: sort 2, category -1, distance 20.0, and empty strings for
     * both prices and the district, which stay strings rather than parsed numbers.
     */
    private int sortInt = 2;
    private int categoryIdInt = -1;
    private String minPriceStr = "";
    private String maxPriceStr = "";
    private double disDou = 20;
    private String districtIdStr = "";

    public int getSortInt() {
        return sortInt;
    }

    public void setSortInt(int sortInt) {
        this.sortInt = sortInt;
    }

    public int getCategoryIdInt() {
        return categoryIdInt;
    }

    public void setCategoryIdInt(int categoryIdInt) {
        this.categoryIdInt = categoryIdInt;
    }

    public String getMinPriceStr() {
        return minPriceStr;
    }

    public void setMinPriceStr(String minPriceStr) {
        this.minPriceStr = minPriceStr;
    }

    public String getMaxPriceStr() {
        return maxPriceStr;
    }

    public void setMaxPriceStr(String maxPriceStr) {
        this.maxPriceStr = maxPriceStr;
    }

    public double getDisDou() {
        return disDou;
    }

    public void setDisDou(double disDou) {
        this.disDou = disDou;
    }

    public String getDistrictIdStr() {
        return districtIdStr;
    }

    public void setDistrictIdStr(String districtIdStr) {
        this.districtIdStr = districtIdStr;
    }

}
