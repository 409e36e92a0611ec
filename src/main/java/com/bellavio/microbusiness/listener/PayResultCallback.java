package com.bellavio.microbusiness.listener;

import com.bellavio.microbusiness.data.bean.PayResultInfo;

/**
 * ━━━━━━ 支付结果查询 ━━━━━━
 */
public interface PayResultCallback {
    /**
     * 支付结果返回
     *
     * @param payResultInfo 查询信息
     */
    void payResult(PayResultInfo payResultInfo);
}
