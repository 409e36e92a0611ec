/*
 * Callback that receives the information returned by a prepay request.
 */
package com.dratetix.gwpayment.listener;

import com.dratetix.gwpayment.bean.PrePayInfo;

public interface PrePayResultCallback {
    /**
     * 获取预支付返回信息回调
     */
   void prePay(PrePayInfo info);
}
