/*
 * Holds the API base address and the endpoint paths, which fall under the cMember and cOrder
 * prefixes; request code refers to these constants instead of literal paths.
 */
package com.bellavio.delivery.data;

public class Urls {
    public static final String SKU_API_HEAD="http://api.delivery.example/";
    public static final String MobileVerifyCode="/cMember/getMobileVerifyCode";
    public static final String workReport="/cMember/workReport";
    public static final String PersonalIdentification="/cMember/personalIdentification";
    public static final String AuthenticateStatus="/cMember/personalIdentificationInfo";
    public static final String changeOnOffOnline="/cMember/changeOnOffOnline";
    public static final String getWaitingOrderList="/cOrder/getWaitingOrderList";
    public static final String grabOrder="/cOrder/grabOrder";
    public static final String getGoodsListByDistribution="/cOrder/getGoodsListByDistribution";
    public static final String waitingSendGoodsListByDistribution="/cOrder/waitingSendGoodsListByDistribution";
    public static final String getDcInfo="/cMember/getDcInfo";
    public static final String editDcInfo="/cMember/editDcInfo";
    /**
     * The constant name differs from its path segment, so search for bundledStore when tracing
     * this request.
     */
    public static final String bindStore="/cMember/bundledStore";
}
