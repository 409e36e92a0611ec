/*
 * Holds shared constants: payment method names, payment callback tags, advert slot modes, QR-code
 * action words, app and record type codes, business type codes and update event names. Other code
 * compares or sends these values as plain strings, so changing a value changes what that code
 * matches.
 */
package com.bellavio.microbusiness.data;

public class Constant {

	// 支付方式
	public static final String PAY_UNION = "UNION_PAY";// 银联
	public static final String PAY_WX = "WX_PAY";// 微信
	public final static String PAY_GHT = "GHT_PAY";

	/**
	 * CALLBACK_SKU_PAY has the same value as TAG_SKU_GOODSPAY ("skuPay"), and CALLBACK_POINT_PAY
	 * the same as TAG_SKU_GUADANPAY ("guadanPay"), so a check against one constant of a pair also
	 * matches the other.
	 */
	public static final String CALLBACK_SKU_PAY = "skuPay";//商品支付回调
	public static final String CALLBACK_GWT_PAY = "gtPay";
	public static final String CALLBACK_GWT_RECHARGE = "phoneRecharge"; //手机充值
	public static final String CALLBACK_POINT_PAY = "guadanPay";//挂单回调

	public static final String SKU_ADVERT_MODE = "SkuAdvert"; // 专区广告
	public static final String MAIN_ADVERT_MODE = "MainAdvert"; // 首页广告
	public static final String PAY_ADVERT_MODE = "PayAdvert"; // 收款广告
	public static final String FM_ADVERT_MODE = "FmAdvert"; // 顺风车广告

	public static final String TAG_SKU_GOODSPAY = "skuPay";
	public static final String TAG_SKU_GUADANPAY = "guadanPay";

	/**
	 * The radius is stored as text, not as a number, so it must be parsed wherever a number is
	 * needed.
	 */
	public static final String SKU_STORELIST_DISTANCE = "1500";// 获取附近店铺范围(单位:m)
	public static final String SKU_FM_STORELIST_DISTANCE = "1000000";

	public static final String QRCODE_GWT_PAY = "pay";
	/**
	 * QRCODE_FM_REPAY and QRCODE_VM_REPAY share the value "repay", so a match on the scanned word
	 * cannot tell them apart.
	 */
	public static final String QRCODE_FM_REPAY = "repay";
	public static final String QRCODE_VM_REPAY = "repay";
	public static final String QRCODE_GFT_GOODS = "goods";
	public static final String QRCODE_GWT_SHOP = "shop";
	public static final String QRCODE_GWT_RECHARGE = "recharge";

	public static final String APP_TYPE_GFT = "0";
	public static final String APP_TYPE_SKU = "1";
	public static final String APP_TYPE_FM = "3";

	public static final String KEYTYPE_PURE = "pure";
	public static final String KEYTYPE_ORIGINAL = "original";

	// 消费记录
	public static final String CONSUME_RECORD_FLAG_SKU = "0";
	public static final String CONSUME_RECORD_FLAG_GX = "1";
	public static final String CONSUME_RECORD_FLAG_GAME = "2";
	public static final String CONSUME_RECORD_FLAG_GWT = "3";
	public static final String CONSUME_RECORD_FLAG_TRAVEL = "4";
	public static final String CONSUME_RECORD_FLAG_RETURN = "5";
	public static final String CONSUME_RECORD_FLAG_EARN = "6";

	public static final double FREE_DELIVERY_FREE_AMOUNT = 999999;

	// 默认正常状态，无折扣
	public static final String DISCOUNT_DEFAULT = "100";

	// 获赠赠送方式类型： 积分来源：1 平台抽奖，2 用户送积分
	public static final String POINT_TYPE_Official = "1";
	public static final String POINT_TYPE_Third = "2";

	// 业务类型
	public static final String TYPE_STORE = "1";
	/**
	 * TYPE_STORE "1" is the value SkuStoreAdapter treats as a store row (it compares the literal,
	 * not this constant), while "2", "3" and "5" fall into its fixed all-day branch.
	 */
	public static final String TYPE_VM = "2";
	public static final String TYPE_FM = "3";
	public static final String TYPE_FM_JP = "5";

	public static final String RECORDTYPE_SKU = "sku";// 现金支付
	public static final String RECORDTYPE_GFT = "gft";// 支付积分
	public static final String RECORDTYPE_GWT = "gwt";// 支付共位通
	public static final String RECORDTYPE_VM = "vm";
	public static final String RECORDTYPE_FM = "fm";
	public static final String RECORDTYPE_RECHARGE = "recharge";// 充值记录
	/**
	 * RECORDTYPE_GZG sends "gwsk", a value unlike its name, so searches for where it is used
	 * should look for the value as well as the name.
	 */
	public static final String RECORDTYPE_GZG = "gwsk";// 共位收款
	public static final String RECORDTYPE_FMJP = "fm_jp";// 吉排交易记录


	public static final String SKU_VM_FREIGHT = "0";

	public static final String FM_STORE_TYPE_ONE = "is_one";
	public static final String FM_STORE_TYPE_PROMO = "is_promo";
	public static final String FM_STORE_TYPE_FOR = "is_for";

	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	public static final String MCH_ID = "YOUR_MCH_ID";
	public static final String API_KEY = "YOUR_API_KEY";
	public static final String SYMBOL_RMB = "RMB";

	public static final String JPUSH_NEW_MESSAGE = "jpush_new_message";
	public static final String UPDATE_APP_STATE = "update_app_state"; //更新app状态，未升级、更新版本
	public static final String UPDATE_GAME_STATE = "update_game_state"; //更新游戏状态，未开始、开始游戏
	public static final String UPDATE_BANK_CARD = "update_bank_card";//更新银行卡
	public static final String UPDATE_APK = "update_apk";

	public static final String UPDATE_LOCATE_ADDRESS = "update_locate_address"; //更新定位地址
}
