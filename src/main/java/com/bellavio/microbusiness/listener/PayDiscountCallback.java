package com.bellavio.microbusiness.listener;

import com.bellavio.microbusiness.data.bean.DiscountInfo;

/**
 * ━━━━━━ 支付优惠信息查询 ━━━━━━
 */
public interface PayDiscountCallback {
    /**
     * 支付优惠信息返回
     *
     * @param discountInfo 优惠信息
     */
    void payDiscountInfo(DiscountInfo discountInfo);
}
