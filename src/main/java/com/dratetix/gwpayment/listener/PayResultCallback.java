/*
 * Callback that receives the outcome of a payment as a PayResultInfo.
 */
package com.dratetix.gwpayment.listener;

import com.dratetix.gwpayment.bean.PayResultInfo;

public interface PayResultCallback {
    /**
     * 获取支付结果回调
     */
    void payResult(PayResultInfo info);
}
