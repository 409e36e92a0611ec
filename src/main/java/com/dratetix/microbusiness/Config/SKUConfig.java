/*
 * Holds the fixed URL prefix joined before product image paths.
 */
package com.dratetix.microbusiness.Config;

public class SKUConfig {

    //拼接商品图片前缀
    public static final String SKUIMG = "http://img.example/";
}
