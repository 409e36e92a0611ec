/*
 * Holds the business codes as string constants and maps each one to the string resource id of its
 * display name. getBusiType looks a code up in a static ContentValues that getBusiTypeMap fills on
 * first use and refills whenever it is found empty. Every code constant in the class has an entry,
 * and lookups match the whole string, so there is no fallback from a sub-code such as B00105 to
 * its prefix B001. Unknown codes yield prisalia_busi_type_unkown. ChannelCodes keys its
 * business-code table by these same constants.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;

import com.prisalia.AppResources;

public class BusiTypeCodes {
    /**
     * 网关业务
     */
    public static final String GATEWAY = "B001";
    /**
     * 借记卡支付
     */
    public static final String DEBIT = "B00101";
    /**
     * 信用卡渠道
     */
    public static final String CREDIT = "B00102";
    /**
     * 网关退货
     */
    public static final String GATEWAY_REFUND = "B00103";
    /**
     * 网关充值
     */
    public static final String GATEWAY_CHARGE = "B00104";
    /**
     * 快捷支付
     */
    public static final String QUICK = "B00105";
    /**
     * B2B支付
     */
    public static final String B2B = "B00106";
    /**
     * 微信扫码
     */
    public static final String WECHAT_SCAN = "B00107";
    /**
     * 快捷信用卡支付
     */
    public static final String QUICK_CREDIT = "B00108";
    /**
     * 支付宝扫码
     */
    public static final String ALIPAY_SCAN = "B00109";
    /**
     * 微信刷卡
     */
    public static final String WECHAT_SWING = "B00110";
    /**
     * UPOP
     */
    public static final String UPOP = "B00111";
    /**
     * 支付宝刷卡
     */
    public static final String ALIPAY_SWING = "B00112";
    /**
     * FCCP
     */
    public static final String FCCP = "B00113";
    /**
     * 微信公众号
     */
    public static final String WECHAT_GZH = "B00114";
    /**
     * FCCP_QIWI
     */
    public static final String FCCP_QIWI = "B00115";
    /**
     * 支付宝公众号
     */
    public static final String ALIPAY_PUBLIC = "B00116";
    /**
     * 支付宝原生支付
     */
    public static final String ALIPAY_APP = "B00117";
    /**
     * 微信APP
     */
    public static final String WECHAT_APP = "B00118";
    /**
     * 无卡借记卡支付
     */
    public static final String NOCARD_DEBIT = "B00119";
    /**
     * 无卡信用卡支付
     */
    public static final String NOCARD_CREDIT = "B00120";
    /**
     * 银联扫码
     */
    public static final String UNION_SCAN = "B00121";
    /**
     * B00122; ChannelCodes maps it to an empty channel, and its name resource here is
     * prisalia_busi_type_apple_pay_dirt.
     */
    public static final String APPLE_PAY_DIRT = "B00122";
    /**
     * 京东支付
     */
    public static final String JD_SCAN = "B00123";
    /**
     * Apple Pay
     */
    public static final String APPLE_PAY = "B00124";
    /**
     * 跨境支付
     */
    public static final String RMB_CROSS = "B002";
    /**
     * 代收代付
     */
    public static final String COLLECTION_WITHDRAW = "B003";
    /**
     * 代收
     */
    public static final String COLLECTION = "B00301";
    /**
     * 代付
     */
    public static final String WITHDRAW = "B00302";
    /**
     * 银联被扫
     */
    public static final String UNION_SWEPT = "B00129";
    /**
     * 银行卡代扣技术服务
     */
    public static final String BANK_WITHHOLD = "B00131";
    /**
     * 银联SDK
     */
    public static final String UNION_SDK = "B00135";

    /**
     * 小额快捷
     */
    public static final String SMALL_QBY_SDK = "B00136";
    /**
     * 小额快捷信用卡
     */
    public static final String SMALL_QBY_CREDIT_SDK = "B00137";

    /**
     * B00142; the only code that ChannelCodes maps to the TNGZS channel, with name resource
     * prisalia_busi_type_tngzs_sdk.
     */
    public static final String TNGZS_SDK = "B00142";
    /**
     * 业务编码到业务类型名称资源的映射
     */
    static ContentValues busiTypeMap;

    /**
     * Returns the resource id for busiCode's display name, e.g. "B00109" gives
     * prisalia_busi_type_alipay_scan, while "B999", an empty string or "B00109 " with a trailing
     * space gives prisalia_busi_type_unkown.
     */
    public static int getBusiType(String busiCode) {
        int defVal = AppResources.StringRes.prisalia_busi_type_unkown;
        // The local shadows the static field but refers to the same map, fetched through
        // getBusiTypeMap so the table is filled before the lookup.
        ContentValues busiTypeMap = getBusiTypeMap();
        if (busiTypeMap.containsKey(busiCode)) {
            // containsKey was checked first and every stored value is a non-null Integer, so
            // unboxing to int here cannot meet null.
            return busiTypeMap.getAsInteger(busiCode);
        }
        return defVal;
    }

    /**
     * Lazily builds the shared table and returns the field itself, so any caller in the package
     * that puts or removes entries changes what getBusiType returns for everyone.
     */
    static ContentValues getBusiTypeMap() {
        if (busiTypeMap == null) {
            busiTypeMap = new ContentValues();
        }
        // Entries are added only while the map is empty, so a filled table is never re-put; if
        // something clears it, the next call refills all 35 entries.
        if (busiTypeMap.size() <= 0) {
            // These literal keys are the same strings as the constants above, e.g. "B001" equals
            // GATEWAY, so changing a constant's value means changing its literal here too.
            busiTypeMap.put("B001", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_gateway));
            busiTypeMap.put("B00101", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_debit));
            busiTypeMap.put("B00102", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_credit));
            busiTypeMap.put("B00103", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_gateway_refund));
            busiTypeMap.put("B00104", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_gateway_charege));
            busiTypeMap.put("B00105", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_quick));
            busiTypeMap.put("B00106", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_b2b));
            busiTypeMap.put("B00107", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_wechat_scan));
            busiTypeMap.put("B00108", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_quick_credit));
            busiTypeMap.put("B00109", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_alipay_scan));
            busiTypeMap.put("B00110", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_wechant_swing));
            busiTypeMap.put("B00111", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_upop));
            busiTypeMap.put("B00112", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_alipay_swing));
            busiTypeMap.put("B00113", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_fccp));
            busiTypeMap.put("B00114", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_wechat_gzh));
            busiTypeMap.put("B00115", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_fccp_qiwi));
            busiTypeMap.put("B00116", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_alipay_public));
            busiTypeMap.put("B00117", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_alipay_app));
            busiTypeMap.put("B00118", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_wechat_app));
            // B002 sits between B00118 and B00119; insertion order does not matter because the
            // keys are distinct and lookup is by key.
            busiTypeMap.put("B002", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_rmb_cross));
            busiTypeMap.put("B00119", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_nocard_debit));
            busiTypeMap.put("B00120", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_nocard_credit));
            busiTypeMap.put("B00121", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_union_scan));
            busiTypeMap.put("B00122", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_apple_pay_dirt));
            busiTypeMap.put("B00123", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_jd_scan));
            busiTypeMap.put("B00124", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_apple_pay));

            // The B003 family: the parent code and its two sub-codes each get their own name
            // resource.
            busiTypeMap.put("B003", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_collection_withdraw));
            busiTypeMap.put("B00301", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_coolection));
            busiTypeMap.put("B00302", Integer.valueOf(AppResources.StringRes.prisalia_busi_type_withdraw));

            // From here the keys use the constants instead of literals, which keeps them in step
            // with the declarations.
            busiTypeMap.put(UNION_SWEPT, Integer.valueOf(AppResources.StringRes.prisalia_busi_type_union_swept));
            busiTypeMap.put(BANK_WITHHOLD, Integer.valueOf(AppResources.StringRes.prisalia_busi_type_wethhole_bank));
            busiTypeMap.put(UNION_SDK, Integer.valueOf(AppResources.StringRes.prisalia_busi_type_union_sdk));
            busiTypeMap.put(SMALL_QBY_SDK, Integer.valueOf(AppResources.StringRes.prisalia_busi_type_small_qby_sdk));
            busiTypeMap.put(SMALL_QBY_CREDIT_SDK, Integer.valueOf(AppResources.StringRes.prisalia_busi_type_small_qby_credit_sdk));
            busiTypeMap.put(TNGZS_SDK, Integer.valueOf(AppResources.StringRes.prisalia_busi_type_tngzs_sdk));
        }
        return busiTypeMap;
    }
}
