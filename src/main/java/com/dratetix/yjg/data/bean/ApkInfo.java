package com.dratetix.yjg.data.bean;

/**
 * The app version the shop service's version check answers with; its callers hand it on and read
 * no field of it yet.
 */
public class ApkInfo implements java.io.Serializable {
}
