/*
 * Holds one rate entry and renders part of it as a flat XML fragment with no wrapping element.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.text.TextUtils;

public class RateInfo {
    //商户业务主键
    public String rateId;
    //业务编码
    public String busiCode;
    //费率状态
    public int rateStatus = 0;
    //结算周期
    public int rateDuration = 0;
    //费率类型
    public int futureRateType = 0;
    //费率级别
    public int rateLevel = 0;
    //费率值
    public double futureRateValue = 0;
    //最小费率额度
    public String futureMinAmount;
    //最大费率额度
    public String futureMaxAmount;

    /**
     * Only busiCode, futureRateType and futureRateValue are always written, the two amounts only
     * when non-empty; rateId, rateStatus, rateDuration and rateLevel never appear.
     */
    public String toXml() {
        StringBuilder builder = new StringBuilder();
        builder.append("<busiCode>").append(busiCode).append("</busiCode>");
        builder.append("<futureRateType>").append(futureRateType).append("</futureRateType>");
        // The double is appended in Java's default form, so 0.6 gives 0.6 and the default 0 gives
        // 0.0.
        builder.append("<futureRateValue>").append(futureRateValue).append("</futureRateValue>");
        if (!TextUtils.isEmpty(futureMinAmount))
            builder.append("<futureMinAmount>").append(futureMinAmount).append("</futureMinAmount>");
        if (!TextUtils.isEmpty(futureMaxAmount))
            builder.append("<futureMaxAmount>").append(futureMaxAmount).append("</futureMaxAmount>");
        String tmp = builder.toString();
        builder.delete(0, builder.length());
        return tmp;
    }
}
