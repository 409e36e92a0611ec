package com.dratetix.yjg.city.model;

import java.io.Serializable;

/** A city of the city list: its name and its region code. */
public class City implements Serializable {

    private String name;
    private String code;

    public City(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
