/*
 * Translates business codes into channel codes, and channel codes into string resource ids for a
 * display name and a subtitle. Three static ContentValues tables back this: getChannelMap is keyed
 * by BusiTypeCodes constants, while getDisplayMap and getSubdisplayMap are keyed by the channel
 * strings declared here, so a business code has to pass through getChannel before either display
 * lookup. Each table is created on first use and refilled only when found empty. Several business
 * codes have no channel and map to an empty string, and several channels share one resource.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;

import com.prisalia.AppResources;

public class ChannelCodes {

    //B00105
    //快捷
    public static final String QUICK_PAY_CHANNEL = "ABCQBY";
    //B00108
    //快捷信用卡
    public static final String QUICK_CREDIT_CHANNEL = "CREDITQBY";
    //B00117
    //支付宝APP
    public static final String APP_ALIPAY_CHANNEL = "APPALIPAY";
    //B00118
    //微信APP
    public static final String APP_WECHAT_CHANNEL = "APPWECHAT";
    //B00109
    //支付宝扫码
    public static final String ALIPAY_CHANNEL = "ALIPAY";
    //微信扫码
    //B00107
    public static final String WECHAT_CHANNEL = "WECHAT";
    //B00111
    //UPOP
    public static final String UPOP_CHANNEL = "UPOP";
    //B00112
    //支付宝被扫
    public static final String BACKSTAGE_ALIPAY_CHANNEL = "BACKSTAGEALIPAY";
    //微信被扫
    //B00110
    public static final String BACKSTAGE_WECHAT_CHANNEL = "BACKSTAGEWECHAT";
    /**
     * APPLEPAY_MOBILE appears only as a key of the display and subtitle maps; no business code in
     * getChannelMap leads to it, so getChannel never returns it.
     */
    public static final String APPLE_PAY_CHANNEL = "APPLEPAY_MOBILE";
    //银联扫码
    //B00121
    public static final String UNION_SCAN_CHANNEL = "UNIONZS";
    //B00129
    //银联被扫
    public static final String BACKSTAGE_UNION_CHANNEL = "BACKSTAGEUNION";
    //B00123
    //京东正扫
    public static final String JD_FRONT_CHANNEL = "JD_FRONT";

    //银行卡代扣技术服务
    //B00131
    public static final String WITHHOLD_BANK_CHANNEL = "WITHHOLE_BANK";
    //银联APP
    //B00135
    public static final String UNION_APP_CHANNEL = "UNION_APP";
    public static final String IN_WAP_CHANNEL = "IN_WAP";
    //小额快捷
    //B00136
    public static final String SMALL_QUICK_CHANNEL = "SMALL_QBY";
    //B00142
    public static final String TNGZS_CHANNEL = "TNGZS";

    /**
     * 业务编码到支付通道的映射
     */
    static ContentValues channelByBusiCode;

    /**
     * Every code constant in BusiTypeCodes has an entry here, 35 in all, so for a known code
     * getChannel returns "" only when its value below is "".
     */
    static ContentValues getChannelMap() {
        if (channelByBusiCode == null) {
            channelByBusiCode = new ContentValues();
        }
        // Filled only while empty, so the same map object is kept and an emptied map receives all
        // entries again on the next call.
        if (channelByBusiCode.size() <= 0) {
            // An empty string marks a business code with no channel; getChannel returns the same
            // "" for unknown codes, so callers cannot tell the two cases apart from the result.
            channelByBusiCode.put(BusiTypeCodes.GATEWAY, "");
            channelByBusiCode.put(BusiTypeCodes.DEBIT, "");
            channelByBusiCode.put(BusiTypeCodes.CREDIT, "");
            //无
            channelByBusiCode.put(BusiTypeCodes.GATEWAY_REFUND, "");
            //无
            channelByBusiCode.put(BusiTypeCodes.GATEWAY_CHARGE, "");
            // B00105 maps to ABCQBY, which getDisplayCode then turns into
            // prisalia_bank_code_display_quick.
            channelByBusiCode.put(BusiTypeCodes.QUICK, QUICK_PAY_CHANNEL);
            //无
            channelByBusiCode.put(BusiTypeCodes.B2B, "");
            channelByBusiCode.put(BusiTypeCodes.WECHAT_SCAN, WECHAT_CHANNEL);
            channelByBusiCode.put(BusiTypeCodes.QUICK_CREDIT, QUICK_CREDIT_CHANNEL);
            channelByBusiCode.put(BusiTypeCodes.ALIPAY_SCAN, ALIPAY_CHANNEL);
            // The swing codes B00110 and B00112 map to the BACKSTAGE channels, not to the scan
            // channels used by B00107 and B00109.
            channelByBusiCode.put(BusiTypeCodes.WECHAT_SWING, BACKSTAGE_WECHAT_CHANNEL);
            channelByBusiCode.put(BusiTypeCodes.UPOP, UPOP_CHANNEL);
            channelByBusiCode.put(BusiTypeCodes.ALIPAY_SWING, BACKSTAGE_ALIPAY_CHANNEL);
            //无
            channelByBusiCode.put(BusiTypeCodes.FCCP, "");
            //无
            channelByBusiCode.put(BusiTypeCodes.WECHAT_GZH, "");
            //无
            channelByBusiCode.put(BusiTypeCodes.FCCP_QIWI, "");
            //无
            channelByBusiCode.put(BusiTypeCodes.ALIPAY_PUBLIC, "");
            // The APP codes B00117 and B00118 map to the two APP channels, each with its own
            // display and subtitle resource.
            channelByBusiCode.put(BusiTypeCodes.ALIPAY_APP, APP_ALIPAY_CHANNEL);
            channelByBusiCode.put(BusiTypeCodes.WECHAT_APP, APP_WECHAT_CHANNEL);
            //无
            channelByBusiCode.put(BusiTypeCodes.NOCARD_DEBIT, "");
            //无
            channelByBusiCode.put(BusiTypeCodes.NOCARD_CREDIT, "");
            channelByBusiCode.put(BusiTypeCodes.UNION_SCAN, UNION_SCAN_CHANNEL);
            //无
            channelByBusiCode.put(BusiTypeCodes.APPLE_PAY_DIRT, "");
            channelByBusiCode.put(BusiTypeCodes.JD_SCAN, JD_FRONT_CHANNEL);
            //无
            channelByBusiCode.put(BusiTypeCodes.APPLE_PAY, "");
            //无
            channelByBusiCode.put(BusiTypeCodes.RMB_CROSS, "");
            //无
            channelByBusiCode.put(BusiTypeCodes.COLLECTION_WITHDRAW, "");
            //无
            channelByBusiCode.put(BusiTypeCodes.COLLECTION, "");
            //无
            channelByBusiCode.put(BusiTypeCodes.WITHDRAW, "");
            // B00129 maps to BACKSTAGEUNION, which has both a display and a subtitle entry.
            channelByBusiCode.put(BusiTypeCodes.UNION_SWEPT, BACKSTAGE_UNION_CHANNEL);
            channelByBusiCode.put(BusiTypeCodes.BANK_WITHHOLD, WITHHOLD_BANK_CHANNEL);
            channelByBusiCode.put(BusiTypeCodes.UNION_SDK, UNION_APP_CHANNEL);
            // B00136 and B00137 both map to SMALL_QBY, so the mapping is not one-to-one and cannot
            // be inverted to recover the business code.
            channelByBusiCode.put(BusiTypeCodes.SMALL_QBY_SDK, SMALL_QUICK_CHANNEL);
            channelByBusiCode.put(BusiTypeCodes.SMALL_QBY_CREDIT_SDK, SMALL_QUICK_CHANNEL);
            channelByBusiCode.put(BusiTypeCodes.TNGZS_SDK, TNGZS_CHANNEL);
        }
        return channelByBusiCode;
    }

    /**
     * Returns the channel for busiCode, e.g. "B00107" gives "WECHAT", "B001" gives "" from the
     * table and "B999" gives "" from the fallback.
     */
    public static String getChannel(String busiCode) {
        ContentValues channelByBusiCode = getChannelMap();
        if (channelByBusiCode.containsKey(busiCode)) {
            // Every stored value is a String, so getAsString returns it as stored.
            return channelByBusiCode.getAsString(busiCode);
        }
        return "";
    }

    /**
     * 支付通道到显示名称资源的映射
     */
    static ContentValues displayCodes;

    /**
     * The argument is matched against channel keys such as "ALIPAY", not business codes; "ALIPAY"
     * gives prisalia_bank_code_display_alipay_scan, and anything absent, including the "" that
     * getChannel can return, gives the quick display resource.
     */
    public static int getDisplayCode(String busiCode) {
        int defVal = AppResources.StringRes.prisalia_bank_code_display_quick;
        ContentValues displayCodes = getDisplayMap();
        if (displayCodes.containsKey(busiCode)) {
            // Values were put as int resource ids and autoboxed to Integer, so getAsInteger
            // returns them directly once containsKey has matched.
            return displayCodes.getAsInteger(busiCode);
        }
        return defVal;
    }

    /**
     * Builds the channel-to-name table once; ABCQBY and CREDITQBY share one quick display
     * resource, so two channels render the same name.
     */
    static ContentValues getDisplayMap() {
        if (displayCodes == null) {
            displayCodes = new ContentValues();
        }
        if (displayCodes.size() <= 0) {
            displayCodes.put(QUICK_PAY_CHANNEL, AppResources.StringRes.prisalia_bank_code_display_quick);
            displayCodes.put(QUICK_CREDIT_CHANNEL, AppResources.StringRes.prisalia_bank_code_display_quick);
            displayCodes.put(APP_ALIPAY_CHANNEL, AppResources.StringRes.prisalia_bank_code_display_alipay_app);
            displayCodes.put(APP_WECHAT_CHANNEL, AppResources.StringRes.prisalia_bank_code_display_wechat_app);
            displayCodes.put(ALIPAY_CHANNEL, AppResources.StringRes.prisalia_bank_code_display_alipay_scan);
            displayCodes.put(WECHAT_CHANNEL, AppResources.StringRes.prisalia_bank_code_display_wechat_scan);
            displayCodes.put(APPLE_PAY_CHANNEL, AppResources.StringRes.prisalia_bank_code_display_apple_pay);
            displayCodes.put(JD_FRONT_CHANNEL, AppResources.StringRes.prisalia_bank_code_display_jd);
            displayCodes.put(UNION_SCAN_CHANNEL, AppResources.StringRes.prisalia_bank_code_display_union_scan);
            displayCodes.put(BACKSTAGE_ALIPAY_CHANNEL, AppResources.StringRes.prisalia_bank_code_display_alipay_swept);
            displayCodes.put(BACKSTAGE_WECHAT_CHANNEL, AppResources.StringRes.prisalia_bank_code_display_wechat_swept);
            displayCodes.put(BACKSTAGE_UNION_CHANNEL, AppResources.StringRes.prisalia_bank_code_display_union_swept);
            displayCodes.put(UPOP_CHANNEL, AppResources.StringRes.prisalia_bank_code_display_upop);
            displayCodes.put(WITHHOLD_BANK_CHANNEL, AppResources.StringRes.prisalia_bank_code_display_withhole_bank);
            displayCodes.put(UNION_APP_CHANNEL, AppResources.StringRes.prisalia_bank_code_display_union_app);
            displayCodes.put(SMALL_QUICK_CHANNEL, AppResources.StringRes.prisalia_bank_code_display_small_qby);
            displayCodes.put(TNGZS_CHANNEL, AppResources.StringRes.prisalia_busi_type_tngzs_sdk);
        }
        return displayCodes;
    }

    /**
     * 支付通道到副标题资源的映射
     */
    static ContentValues subdisplayCodes;

    /**
     * Looks up the subtitle resource for a channel key, e.g. "WECHAT" gives
     * prisalia_bank_code_subdisplay_wechat_scan.
     */
    public static int getSubdisplayCode(String subCode) {
        int defVal = AppResources.StringRes.prisalia_bank_code_subdisplay_quick;
        ContentValues subdisplayCodes = getSubdisplayMap();
        if (subdisplayCodes.containsKey(subCode)) {
            return subdisplayCodes.getAsInteger(subCode);
        }
        return 0;
    }

    /**
     * Builds the channel-to-subtitle table; six channels, ABCQBY, CREDITQBY, UPOP, WITHHOLE_BANK,
     * UNION_APP and SMALL_QBY, share the quick subtitle.
     */
    static ContentValues getSubdisplayMap() {
        if (subdisplayCodes == null) {
            subdisplayCodes = new ContentValues();
        }
        // Refilled only when empty, like the other two tables in this class.
        if (subdisplayCodes.size() <= 0) {
            subdisplayCodes.put(QUICK_PAY_CHANNEL, AppResources.StringRes.prisalia_bank_code_subdisplay_quick);
            subdisplayCodes.put(QUICK_CREDIT_CHANNEL, AppResources.StringRes.prisalia_bank_code_subdisplay_quick);
            subdisplayCodes.put(UPOP_CHANNEL, AppResources.StringRes.prisalia_bank_code_subdisplay_quick);
            subdisplayCodes.put(WITHHOLD_BANK_CHANNEL, AppResources.StringRes.prisalia_bank_code_subdisplay_quick);
            subdisplayCodes.put(UNION_APP_CHANNEL, AppResources.StringRes.prisalia_bank_code_subdisplay_quick);
            subdisplayCodes.put(APP_ALIPAY_CHANNEL, AppResources.StringRes.prisalia_bank_code_subdisplay_alipay_app);
            subdisplayCodes.put(APP_WECHAT_CHANNEL, AppResources.StringRes.prisalia_bank_code_subdisplay_wechat_app);
            subdisplayCodes.put(ALIPAY_CHANNEL, AppResources.StringRes.prisalia_bank_code_subdisplay_alipay_scan);
            subdisplayCodes.put(WECHAT_CHANNEL, AppResources.StringRes.prisalia_bank_code_subdisplay_wechat_scan);
            subdisplayCodes.put(BACKSTAGE_ALIPAY_CHANNEL, AppResources.StringRes.prisalia_bank_code_subdisplay_alipay_swept);
            subdisplayCodes.put(BACKSTAGE_WECHAT_CHANNEL, AppResources.StringRes.prisalia_bank_code_subdisplay_wechat_swept);
            subdisplayCodes.put(APPLE_PAY_CHANNEL, AppResources.StringRes.prisalia_bank_code_subdisplay_apple_pay);
            subdisplayCodes.put(JD_FRONT_CHANNEL, AppResources.StringRes.prisalia_bank_code_subdisplay_jd_scan);
            subdisplayCodes.put(UNION_SCAN_CHANNEL, AppResources.StringRes.prisalia_bank_code_subdisplay_union_scan);
            subdisplayCodes.put(BACKSTAGE_UNION_CHANNEL, AppResources.StringRes.prisalia_bank_code_subdisplay_union_swept);
            subdisplayCodes.put(SMALL_QUICK_CHANNEL, AppResources.StringRes.prisalia_bank_code_subdisplay_quick);
            subdisplayCodes.put(SMALL_QUICK_CHANNEL, AppResources.StringRes.prisalia_bank_code_subdisplay_quick);
            subdisplayCodes.put(TNGZS_CHANNEL, AppResources.StringRes.prisalia_bank_code_subdisplay_tngzs);
        }
        return subdisplayCodes;
    }
}
