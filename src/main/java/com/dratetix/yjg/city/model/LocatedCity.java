package com.dratetix.yjg.city.model;

import java.io.Serializable;

/** The city the user is located in (or picked): its name, province and city code. */
public class LocatedCity implements Serializable {

    private String name;
    private String province;
    private String code;

    public LocatedCity(String name, String province, String code) {
        this.name = name;
        this.province = province;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCode() {
        return code;
    }
}
