/*
 * Holds only string constants for transaction types and contains no behaviour. The request tasks
 * in this package pass literal arguments to their base class instead of these constants.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

/******************************************************************
 *
 *   登录，注册类型
 *
 */


public class TranType {

    /**
     * 登陸
     */
    public static final String LOGIN = "";
    /**
     * 注册
     */
    public static final String REGISTR = "";

    /**
     * 短信验证码
     */
    public static final String SMS_VERIFY_CODE = "";
    /**
     * 短信验证码 注册
     */
    public static final String SMS_VERIFY_CODE_REGISTR = "";

    /**
     * 商户基础信息
     */
    public static final String BASIC_INFO = "";
    /**
     * 商户信息查询
     */
    public static final String MERCHANT_INFO_SEARCH = "";
    /**
     * 商户余额查询
     */
    public static final String MERCHANT_BALANCE_SEARCH = "";
    /**
     * 商户银行卡信息查询
     */
    public static final String MERCHANT_BANK_SEARCH = "";
    /**
     * 商户申请业务
     */
    public static final String BUSI_APPLY = "";

    /**
     * Like the other constants here, this is a compile-time constant whose value is copied into
     * the classes that use it.
     */
    public static final String CARD_INFO = "";

    public static final String MODIFY_PASSWORD = "";
    /**
     * 获取账单
     */
    public static final String GET_BILL = "";


    /**
     * Has the same name as BusiPayType.WITHDRAW but is a separate constant.
     */
    public static final String WITHDRAW = "";
}
