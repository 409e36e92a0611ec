/*
 * Holds the settings for one merchant business entry. getBusiItem serialises them into the XML
 * fragment that ApplyBusiInterface sends as busiList.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.text.TextUtils;

/**
 * 商户业务参数bean
 *
 * @see BusiPayType
 */
public class BusiPayBean {

    public int handleType = 0;//	操作类型	0新增 1删除 2更新
    public int settlementCycle = 0;//	清结算周期
    public int allotFlag = 0;//	分账标识	0非分账 1分账
    public String childMerchantCode;
    public String busiCode;//	业务id
    public int futureRateType = 0;//	费率类型
    public double futureRate=0;//	 	费率
    public String futureMinAmount;//	 	最低单笔手续费
    public String futureMaxAmount;//	 	最高单笔手续费

    /**
     * Builds the fragment from three elements that are always present, plus min and max fee
     * elements only when those strings are non-empty. For example, type 1, rate 0.5, min "2" and
     * max null give
     * <busiCode>…</busiCode><futureRateType>1</futureRateType><futureRateValue>0.5</futureRateValue><futureMinAmount>2</futureMinAmount>.
     * A null busiCode is appended as the text "null".
     */
    public String getBusiItem() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<busiCode>").append(busiCode).append("</busiCode>");
        stringBuilder.append("<futureRateType>").append(futureRateType).append("</futureRateType>");
        // A double is appended in Java's default form, so a rate of 0 is written as "0.0".
        stringBuilder.append("<futureRateValue>").append(futureRate).append("</futureRateValue>");
        if (!TextUtils.isEmpty(futureMinAmount)) {
            stringBuilder.append("<futureMinAmount>").append(futureMinAmount).append("</futureMinAmount>");
        }
        if (!TextUtils.isEmpty(futureMaxAmount)) {
            stringBuilder.append("<futureMaxAmount>").append(futureMaxAmount).append("</futureMaxAmount>");
        }
        String data = stringBuilder.toString();
        stringBuilder.delete(0, stringBuilder.length());
        return data;
    }

}
