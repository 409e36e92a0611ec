/*
 * Defines the steps of a payment flow: prepay, order number creation, SDK payment and result
 * check, which subclasses must implement. The reward check is optional and does nothing by
 * default.
 */
package com.dratetix.gwpayment.base;

public abstract class BasePayment {
    /**
     * 预支付
     */
    public abstract void prePay();

    /**
     * 创建新加支付序号
     */
    public abstract void createOrderNum();

    /**
     * 调用SDK支付
     */
    public abstract void callSDKPay();

    /**
     * 检查查询支付结果
     */
    public abstract void checkPayResult();

    /**
     * 检查消费领取支付奖励
     */
    public void checkPayReward(){}
}
