/*
 * Holds app-wide constants that other classes compare against or send. They cover business-type
 * codes, advert mode names, payment-channel names matched by PaymentAdapter, QR-code and
 * after-payment callback tags, consume-record flags with their record-type names, and advert IDs.
 * Every value except FREE_DELIVERY_FREE_AMOUNT, a double, is a String, so matching is an exact
 * text comparison. Some constants share a value: QRCODE_VM_REPAY and QRCODE_FM_REPAY are both
 * repay, and TAG_SKU_GOODSPAY equals CALLBACK_SKU_PAY. A comparison against one of a pair
 * therefore also matches the other.
 */
package com.dratetix.yjg.data;

/**
 * 常量类
 */
public class Constant {

    // 省店铺类型
    public static final String TYPE_STORE = "0";
    // 车管家类型
    public static final String TYPE_VM = "1";
    // 房管家类型
    public static final String TYPE_FM = "2";
    //房管家交租
    public static final String TYPE_FM_JP = "5";

    //易捷管车图
    public static final String MAIN_ADVERT_MODE = "MainAdvert";

    // 房管家招租广告图
    public static final String FM_ADVERT_MODE = "FmAdvert";
    //车管家购买广告图
    public static final String SKU_ADVERT_MODE = "SkuAdvert";
    // 车管家缴费广告图
    public static final String PAY_ADVERT_MODE = "PayAdvert";

    // 上下架商品类型
    public static final String APP_TYPE_SKU = "1";
    /**
     * Listing-type codes are strings, so a caller holding a number must compare its text form. The
     * three codes used here are "0", "1" and "3".
     */
    public static final String APP_TYPE_GFT = "0";
    public static final String APP_TYPE_FM = "3";

    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String API_KEY = "YOUR_WX_API_KEY";
    public static final String MCH_ID = "YOUR_WX_MCH_ID";

    // 微信通道
    public static final String PAY_WX = "WX_PAY";
    // 银联通道
    public static final String PAY_UNION = "UNION_PAY";
    // 汇通达通道
    public static final String PAY_UM = "UM_PAY";
    // 高汇通通道
    public static final String PAY_GHT = "GHT_PAY";

    // 购物车-货币符号
    public static final String SYMBOL_RMB = "RMB";

    // 购物车-SP购买支付
    public static final String TAG_SKU_GOODSPAY = "skuPay";
    // 购物车-SP刮单支付
    public static final String TAG_SKU_GUADANPAY = "guadanPay";

    // 免运费金额
    public static final double FREE_DELIVERY_FREE_AMOUNT = 999999;
    // 省默认折扣为100%
    public static final String DISCOUNT_DEFAULT = "100";

    // 标识         修改YJG_Main界面是否重加载广告
    public static final String UPDATE_GAME_STATE = "update_game_state";
    // 标识         修改YJG_Main界面app状态
    public static final String UPDATE_APP_STATE = "update_app_state";
    // 标识         修改YJG_Store界面定位地址
    public static final String UPDATE_LOCATE_ADDRESS = "update_locate_address";
    // 标识         更新新版本
    public static final String UPDATE_APK = "update_apk";
    // 标识         更新银行卡
    public static final String UPDATE_BANK_CARD = "update_bank_card";
    // 标识         车管家与房管家距离
    public static final String SKU_FM_STORELIST_DISTANCE = "1000000";
    // 标识         车管家与省店铺距离
    public static final String SKU_STORELIST_DISTANCE = "1500";
    // 标识         省专享商品
    public static final String FM_STORE_TYPE_ONE = "is_one";
    // 标识         省特价商品
    public static final String FM_STORE_TYPE_PROMO = "is_promo";
    // 标识         省品牌商品
    public static final String FM_STORE_TYPE_FOR = "is_for";
    // 标识         车管家物流费用
    public static final String SKU_VM_FREIGHT = "0";

    // 标识 扫描内部二维码标识
    // 支付
    public static final String QRCODE_GWT_PAY = "pay";
    // 充值
    public static final String QRCODE_GWT_RECHARGE = "recharge";
    // 商城
    public static final String QRCODE_GWT_SHOP = "shop";
    // 车管家缴费
    public static final String QRCODE_VM_REPAY = "repay";
    // 房管家缴费
    public static final String QRCODE_FM_REPAY = "repay";
    // 易捷购商品
    public static final String QRCODE_GFT_GOODS = "goods";

    // 标识 支付后页面跳转
    // 车管家商品支付
    public static final String CALLBACK_SKU_PAY = "skuPay";
    // 车管家缴费
    public static final String CALLBACK_POINT_PAY = "guadanPay";
    // 易捷管购买商品
    public static final String CALLBACK_GWT_PAY = "gtPay";
    // 充值
    public static final String CALLBACK_GWT_RECHARGE = "phoneRecharge";

    // 标识 车管家消费记录类型
    // 车管家商品
    public static final String CONSUME_RECORD_FLAG_SKU = "0";
    /**
     * Each record-type name pairs with the numeric flag above it, so flag "0" and the name sku
     * describe the same kind of record. The flags run from "0" to "6" in order.
     */
    public static final String RECORDTYPE_SKU = "sku";
    // 易捷购商品
    public static final String CONSUME_RECORD_FLAG_GX = "1";
    public static final String RECORDTYPE_GFT = "gft";
    // 充值
    public static final String CONSUME_RECORD_FLAG_GAME = "2";
    /**
     * The name recharge has the same text as QRCODE_GWT_RECHARGE, so both tags compare equal.
     */
    public static final String RECORDTYPE_RECHARGE = "recharge";
    // 车管家缴费
    public static final String CONSUME_RECORD_FLAG_GWT = "3";
    public static final String RECORDTYPE_VM = "vm";
    // 房管家招租
    public static final String CONSUME_RECORD_FLAG_TRAVEL = "4";
    public static final String RECORDTYPE_FM = "fm";
    // 房管家交租
    public static final String CONSUME_RECORD_FLAG_RETURN = "5";
    public static final String RECORDTYPE_FMJP = "fm_jp";
    // 易捷管工资款记录
    public static final String CONSUME_RECORD_FLAG_EARN = "6";
    /**
     * Flag "6" is followed by two names, gwsk and gwt, so it is the one flag without a single
     * matching name.
     */
    public static final String RECORDTYPE_GZG = "gwsk";
    public static final String RECORDTYPE_GWT = "gwt";

    // 标识 易捷管广告位ID和名称广告ID
    // 车管家
    public static final String SKU_ADVERT_CODE_ID = "002";
    // 易捷购
    public static final String GFT_ADVERT_UNIQUE_ID = "a0594502-1568-4a6b-9114-ba70469bbb70";
    /**
     * Advert code IDs are three-digit strings: 001 here and 002 for SKU_ADVERT_CODE_ID.
     * YZG_ADVERT_UNIQUE_ID has no matching code ID in this class.
     */
    public static final String GFT_ADVERT_CODE_ID = "001";
    // 易租管
    public static final String YZG_ADVERT_UNIQUE_ID = "029588b3-37d6-421a-9b84-097861fc7951";

    // 标识         4=物流,3=直播,2=店员商品推广,1=刮单星级评价,0=刮单积点抽取
    /**
     * 1刮单星级评价
     **/
    public static final String POINT_TYPE_Official = "1";
    /**
     * 2店员的商品推广收益
     **/
    public static final String POINT_TYPE_Third = "2";

    // 是否屏蔽极光推送
    public static final String JPUSH_NEW_MESSAGE = "jpush_new_message";
    // 加密数据上传接口，密钥版本原始
    public static final String KEYTYPE_ORIGINAL = "original";
    // 加密数据上传接口，密钥版本纯密钥
    public static final String KEYTYPE_PURE = "pure";
}
