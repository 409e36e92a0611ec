/*
 * Wraps Umeng analytics event reporting behind static helpers, plus the event ids and
 * purchase-type values that callers pass in. Each call first sets the normal scenario type and
 * then forwards the event, but only while isDebug is true. Nothing in this class changes isDebug
 * from its initial true.
 */
package com.dratetix.yjg.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgentUtil {

    //下载页
    public static final String EVENT_SOFTWARE = "software";//应用消费ID
    public static final String EVENT_GAME = "game";//游戏消费ID
    public static final String EVENT_GAME_DOWNLOAD = "game_download";//游戏下载ID
    public static final String EVENT_SOFTWARE_DOWNLOAD = "software_download";//软件下载ID

    //功能页
    public static final String EVENT_GFT_SCAN = "gft_scan";//扫一扫ID
    public static final String EVENT_GFT_ACCOUNT = "gft_account";//I Gee帐号ID
    public static final String EVENT_GFT_CHECKCODE = "gft_checkcode";//卡密验证ID

    //支付页
    public static final String EVENT_PAY = "gft_pay";

    public static final String PURCHASE_TYPE_SCAN = "scan";//售后支付方式
    public static final String PURCHASE_TYPE_REMOTE = "remote";//远程购买方式
    public static final String PAY_TYPE_POINT = "point";//超级积分支付方式

    //统计测试
    public static final String EVENT_YIFENZI = "yifenzi";//一分子领购ID
    public static final String EVENT_MESSAGE = "message";//消息中心ID
    public static final String EVENT_BILL = "bill";//i钱包账单详情ID
    public static final String EVENT_CUSTOMER_SERVICES = "customer_services";//客服中心ID
    public static final String EVENT_SERVICE = "service";//过户ID
    public static final String EVENT_DELIVERY = "delivery";// 配送到店记录ID
    public static final String EVENT_FRESH = "fresh";//鲜果到店
    public static final String EVENT_SKU = "sku";//生鲜
    public static final String EVENT_MAP = "map";//附近商圈ID
    public static final String EVENT_SETTING = "setting";//管理设置ID

    /**
     * True means events are sent; setting it false makes all three methods return without
     * reporting anything.
     */
    private static boolean isDebug = true;

    /**
     * @param context
     * @param eventId 自定义事件id
     *                基础的事件统计，即只统计事件的触发次数时，可以使用以下统计接口；即用户每触发一次event的回调，对应Label标签里的内容会在友盟+「自定义事件」中进行次数统计(例如a,b,c,d四个参数，会统计a出现的次数，b出现的次数...)。
     */
    public static void onEvent(Context context, String eventId) {
        if (isDebug) {
            MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
            MobclickAgent.onEvent(context, eventId);
        }
    }

    /**
     * @param context
     * @param eventId 自定义事件id
     * @param map     用户每触发一次event，对应map里的内容会在友盟+reaml时时助手里的「自定义事件」分析中进行对应事件发生的次数统计。
     */
    public static void onEvent(Context context, String eventId, HashMap<String, String> map) {
        if (isDebug) {
            MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
            MobclickAgent.onEvent(context, eventId, map);
        }

    }

    /**
     * Reports a computed event. Duration is passed as the numeric value Umeng aggregates, and the
     * four strings become attributes under fixed labels for product, function, payment method and
     * purchase method.
     */
    public static void onEventValue(Context mContext, String eventId,
                                    int duration, String recordType, String tag, String payType, String purchaseType) {
        // The map is built even when reporting is off. Null arguments are stored as null values,
        // since HashMap accepts them.
        Map<String, String> map_value = new HashMap<String, String>();
        map_value.put("产品标识", recordType);
        map_value.put("功能标识", tag);
        map_value.put("支付方式", payType);
        map_value.put("购买方式", purchaseType);
        if (isDebug) {
            MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
            MobclickAgent.onEventValue(mContext, eventId, map_value, duration);
        }
    }
}
