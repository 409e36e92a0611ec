/*
 * Holds merchant business-type codes as string constants and maps a code to a display name through
 * getBusiTypeDispay.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

/****************************************************************
 *
 *   商户业务枚举
 *
 */
public class BusiPayType {
    /**
     * 代收业务
     */
    public final static String COLLECTION = "";
    /**
     * These constants are compile-time constants, so their values are copied into any class that
     * uses them. Changing a value means rebuilding those classes.
     */
    public final static String COLLECTION_WITHDRAW = "";

    public final static String WITHDRAW = "";
    public final static String GATEWAY_QUICK = "";
    public final static String APPALIPAY = "";
    public final static String APPWECHAT = "";
    public final static String UNIONPAY = "";

    public final static String SWING_ALIPAT = "";
    public final static String SWING_WECHANT = "";
    public final static String ALIPAYPUBLIC = "";
    public final static String B2B = "";
    public final static String GATEWAY_CREDIT = "";
    public final static String GATEWAY_REFUND = "";

    public final static String SCAN_ALIPAT = "";
    public final static String SCAN_WECHANT = "";
    public final static String GATEWAY = "";
    public final static String GATEWAY_CHAREGE = "";
    public final static String QUICK = "";
    public final static String WECHANT_GZH = "";
    public final static String FCCP = "";
    public final static String FCCP_QIWI = "";
    public final static String QUICK_CREDIT = "";
    /**
     * 跨境代付
     */
    public final static String RMB_CROSS = "";


    /**
     * Compares busiCode against the constants in the order of this chain, which differs from the
     * declaration order (for example, GATEWAY is tested before GATEWAY_CREDIT). The first equal
     * constant picks the name. If two constants held the same value, only the earlier branch could
     * ever match. When nothing matches, the input code itself is returned.
     */
    public static String getBusiTypeDispay(String busiCode) {
        String busiName = busiCode;
        // The constant is the receiver of equals, so a null busiCode matches no branch and the
        // method returns null.
        if (COLLECTION.equals(busiCode)) busiName = "";
        else if (COLLECTION_WITHDRAW.equals(busiCode)) busiName = "";
        else if (WITHDRAW.equals(busiCode)) busiName = "";
        else if (GATEWAY_QUICK.equals(busiCode)) busiName = "";
        else if (APPALIPAY.equals(busiCode)) busiName = "";
        else if (APPWECHAT.equals(busiCode)) busiName = "";
        else if (UNIONPAY.equals(busiCode)) busiName = "";
        else if (SWING_ALIPAT.equals(busiCode)) busiName = "";
        else if (SWING_WECHANT.equals(busiCode)) busiName = "";
        else if (ALIPAYPUBLIC.equals(busiCode)) busiName = "";
        else if (B2B.equals(busiCode)) busiName = "";
        else if (GATEWAY.equals(busiCode)) busiName = "";
        else if (GATEWAY_CREDIT.equals(busiCode)) busiName = "";
        else if (GATEWAY_CHAREGE.equals(busiCode)) busiName = "";
        else if (GATEWAY_REFUND.equals(busiCode)) busiName = "";
        else if (SCAN_ALIPAT.equals(busiCode)) busiName = "";
        else if (SCAN_WECHANT.equals(busiCode)) busiName = "";
        else if (QUICK.equals(busiCode)) busiName = "";
        else if (QUICK_CREDIT.equals(busiCode)) busiName = "";
        else if (WECHANT_GZH.equals(busiCode)) busiName = "";
        else if (FCCP.equals(busiCode)) busiName = "";
        else if (FCCP_QIWI.equals(busiCode)) busiName = "";
        else if (RMB_CROSS.equals(busiCode)) busiName = "";


        return busiName;
    }

}
