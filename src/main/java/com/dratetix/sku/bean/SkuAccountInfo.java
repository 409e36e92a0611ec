package com.dratetix.sku.bean;

/**
 * Answer of the shop service; the screens read no field of it yet.
 */
public class SkuAccountInfo {
}
