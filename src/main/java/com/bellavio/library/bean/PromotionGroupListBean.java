package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class PromotionGroupListBean implements Serializable {

    private CharSequence promotionName;
    private List<String> cityNameList;
    private String promotionUniqueId;

    public CharSequence getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(CharSequence promotionName) {
        this.promotionName = promotionName;
    }

    public List<String> getCityNameList() {
        return cityNameList;
    }

    public void setCityNameList(List<String> cityNameList) {
        this.cityNameList = cityNameList;
    }

    public String getPromotionUniqueId() {
        return promotionUniqueId;
    }

    public void setPromotionUniqueId(String promotionUniqueId) {
        this.promotionUniqueId = promotionUniqueId;
    }
}
