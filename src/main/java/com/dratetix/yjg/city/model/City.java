package com.dratetix.yjg.city.model;

import java.io.Serializable;

/** A city of the city picker's lists: its name, the pinyin it sorts by and its city (region) code. */
public class City implements Serializable {

    private String name;
    private String pinyin;
    private String code;

    public City(String name, String pinyin, String code) {
        this.name = name;
        this.pinyin = pinyin;
        this.code = code;
    }

    public City(String name, String code) {
        this(name, null, code);
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getCode() {
        return code;
    }
}
