/*
 * Sends named analytics events through Umeng's MobclickAgent, using a set of event id constants
 * and a private on/off flag. Each send first sets the normal scenario type, then records the event
 * either alone, with an attribute map or with a numeric value.
 */
package com.dratetix.yjg.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UmengTracker {

    public static final String GFT_ACCOUNT = "gft_account"; // GFT账户
    public static final String GFT_SCAN = "gft_scan"; // GFT扫描
    public static final String GFT_CHECKCODE = "gft_checkcode"; // 扫码验证
    public static final String SKU = "sku"; // 商城功能
    public static final String FRESH = "fresh"; // 易鲜生
    public static final String SERVICE = "service"; // 商城服务
    public static final String BILL = "bill";
    public static final String GAME = "game"; // 游戏功能
    public static final String GAME_DOWNLOAD = "game_download"; // 游戏下载
    public static final String SOFTWARE = "software"; // 软件功能
    public static final String SOFTWARE_DOWNLOAD = "software_download"; // 软件下载
    public static final String MAP = "map"; // 地图定位
    public static final String MESSAGE = "message"; // 消息功能
    public static final String SETTING = "setting"; // 设置功能
    public static final String YIFENZI = "yifenzi"; // 易分子
    public static final String DELIVERY = "delivery"; // 提货
    public static final String GFT_PAY = "gft_pay"; // 购买GFT
    public static final String CUSTOMER_SERVICES = "customer_services"; // 客服功能
    public static final String SCAN = "scan"; // 扫描
    public static final String REMOTE = "remote"; // 远程
    public static final String POINT = "point"; // 积分

    /**
     * Initialised to true; every send method sends nothing while it is false.
     */
    private static boolean enabled = true;

    /**
     * Records the event id alone, with no attributes.
     */
    public static void onEvent(Context context, String event) {
        if (enabled) {
            MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
            MobclickAgent.onEvent(context, event);
        }
    }

    /**
     * Sends every key-value pair of map as an attribute of the event.
     */
    public static void onEventWithMap(Context context, String event, HashMap<String, String> map) {
        if (enabled) {
            MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
            MobclickAgent.onEvent(context, event, map);
        }
    }

    /**
     * Builds a four-entry map with Chinese keys for product, function, payment method and purchase
     * method, then records it with num as the event's numeric value. The map is built even when
     * tracking is off, but nothing is sent then.
     */
    public static void onEventWithProduct(Context context, String eventId, int num, String productCode, String productType, String payType, String buyType) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("产品标识", productCode);
        map.put("功能标识", productType);
        map.put("支付方式", payType);
        map.put("购买方式", buyType);
        if (!enabled) {
            return;
        }

        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.onEventValue(context, eventId, map, num);
    }


}
