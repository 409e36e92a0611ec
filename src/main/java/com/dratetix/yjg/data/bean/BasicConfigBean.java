/*
 * Holds one basic configuration value, sku_phone, exposed through a plain getter and setter.
 */
package com.dratetix.yjg.data.bean;

/**
 * 基本信息的设置
 */
public class BasicConfigBean {

    private String sku_phone;

    public String getSku_phone() {
        return sku_phone;
    }

    public void setSku_phone(String sku_phone) {
        this.sku_phone = sku_phone;
    }
}
