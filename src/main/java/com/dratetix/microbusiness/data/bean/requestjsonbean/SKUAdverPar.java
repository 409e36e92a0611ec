package com.dratetix.microbusiness.data.bean.requestjsonbean;

/**
 * Request body of the shop adverts of a city.
 */
public class SKUAdverPar {
    private String cityID;
    private String code;

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
