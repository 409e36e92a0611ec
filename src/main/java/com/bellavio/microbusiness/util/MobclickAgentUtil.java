package com.bellavio.microbusiness.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper around MobclickAgent; every upload is gated by isDebug.
 */
public class MobclickAgentUtil {

	/**
	 * While this is false, onEvent and onEventValue send nothing. It is on, as in the app's own
	 * MobclickAgentUtil.
	 */
	private static boolean isDebug=true;//是否调试模式
	
	//交易购物车 scan扫码，remote手动录入
	public static final String PURCHASE_TYPE_SCAN="scan";
	public static final String PURCHASE_TYPE_REMOTE="remote";
	
	//支付方式
	public static final String PAY_TYPE_POINT="point";
	
	/**
	 * 一分子产品
	 */
	public static final String EVENT_YIFENZI="yifenzi";
	public static final String EVENT_GAME="game";
	public static final String EVENT_BILL="bill";
	public static final String EVENT_MAP="map";
	public static final String EVENT_DELIVERY="delivery";
	public static final String EVENT_CUSTOMER_SERVICES="customer_services";
	public static final String EVENT_MESSAGE="message";
	public static final String EVENT_SKU="sku";
	public static final String EVENT_FRESH="fresh";
	public static final String EVENT_SERVICE="service";
	public static final String EVENT_SOFTWARE="software";
	public static final String EVENT_SETTING="setting";
	public static final String EVENT_GAME_DOWNLOAD="game_download";
	public static final String EVENT_SOFTWARE_DOWNLOAD="software_download";
	
	//威付通
	public static final String EVENT_GFT_ACCOUNT="gft_account";
	public static final String EVENT_GFT_CHECKCODE="gft_checkcode";
	public static final String EVENT_GFT_SCAN="gft_scan";
	
	//支付
	public static final String EVENT_PAY="gft_pay";

	
	
	/**
	 * 无参数的日志
	 * @param context
	 * @param id
	 */
	public static void onEvent(Context context,String id){
		if(isDebug) {
			// The scenario type is set again before each event, not once at startup.
			MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
			MobclickAgent.onEvent(context, id);
		}
	}
	
	/**
	 * 单纯的上传事件
	 * @param context
	 * @param id
	 * @param map
	 */
	public static void onEvent(Context context,String id,HashMap<String, String> map){
		if(isDebug) {
			MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
			MobclickAgent.onEvent(context, id,map);
		}
	}
	
	/**
	 * 事件及其购物车操作
	 * @param context
	 * @param id
	 * @param duration
	 * @param record_type
	 * @param label
	 * @param pay_type
	 * @param purchase_type
	 */
	public static void onEventValue(Context context,String id,int duration,String record_type,String label,String pay_type,String purchase_type){
		// These keys become the attribute names in the report, so renaming one starts a separate
		// attribute. The map is built even when nothing is sent.
		Map<String, String> map_value = new HashMap<String, String>();
		map_value.put("产品标识", record_type);
		map_value.put("功能标识", label);
		map_value.put("支付方式", pay_type);
		map_value.put("购买方式", purchase_type);
		if(isDebug) {
			MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
			// duration is passed as the event's numeric value.
			MobclickAgent.onEventValue(context, id, map_value,duration);
		}
	}
	
}
