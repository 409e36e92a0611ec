/*
 * Callback that receives the discount message produced by an order discount check.
 */
package com.dratetix.gwpayment.listener;

import com.dratetix.gwpayment.bean.DiscountInfo;

public interface PayDiscountCallback {
    /**
     * 获取折扣商品信息
     * @param info
     */
    void payDiscountInfo(DiscountInfo info);
}
