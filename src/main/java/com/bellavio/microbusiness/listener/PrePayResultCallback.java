package com.bellavio.microbusiness.listener;

import com.bellavio.microbusiness.data.bean.PrePayInfo;

/**
 * ━━━━━━ 下单查询 ━━━━━━
 */
public interface PrePayResultCallback {
    /**
     * 下单结果返回
     *
     * @param prePayInfo 查询信息
     */
    void prePay(PrePayInfo prePayInfo);
}
