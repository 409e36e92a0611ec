package com.dratetix.microbusiness.data.bean;

/**
 * Answer of the shop service; the screens read no field of it yet.
 */
public class ApproveByMerchantListBean {
}
