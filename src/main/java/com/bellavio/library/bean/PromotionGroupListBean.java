package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class PromotionGroupListBean implements Serializable {

    private String promotionName;
    private List<String> cityNameList;
    private String promotionUniqueId;

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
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
