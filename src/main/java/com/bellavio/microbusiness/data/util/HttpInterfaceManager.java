/*
 * Builds form parameters for the shop's server calls, posts them with
 * HttpManager.HttpURLConnectionPost and hands the returned string to a parser in JsonHandleAdapter
 * or Json2JavaAdapter, whose ResultBean is returned unchanged. Most methods follow the same order:
 * fill a fresh HashMap, pass it to setDefaultParametersBySKU, post to a fixed endpoint, then
 * parse. Nothing is shared between calls except the lazily created singleton. Only getAdvert and
 * checkSkuPointsOrder need that instance; the other methods are static.
 */
package com.bellavio.microbusiness.data.util;

import android.content.Context;

import com.bellavio.library.data.util.StringUtils;
import com.bellavio.microbusiness.test.HttpManager;
import com.or.common.bean.ResultBean;

import java.util.HashMap;
import java.util.Map;

public class HttpInterfaceManager {
	/**
	 * Created on the first newInstance call; later calls get this same object whatever context
	 * they pass.
	 */
	private static HttpInterfaceManager mManager;
	private Context mContext;

	public HttpInterfaceManager(Context context) {
		// Keeps the application context rather than the caller's, so a long-lived singleton does
		// not hold on to an Activity.
		this.mContext = context.getApplicationContext();
	}

	/**
	 * Double-checked creation: the outer test avoids locking once the instance exists, and the
	 * inner test stops two threads that both passed the outer test from each building one.
	 */
	public static HttpInterfaceManager newInstance(Context context) {
		if (mManager == null) {
			synchronized (HttpInterfaceManager.class) {
				if (mManager == null)
					mManager = new HttpInterfaceManager(context);
			}
		}
		return mManager;
	}

	private static void setDefaultParametersBySKU(
			Map<String, String> maps) {

	}

	/**
	 * @Title getStoreList
	 */
	public static ResultBean getStoreList(String token, String lng,
			String lat, int page, int pageSize) {
		ResultBean bean;
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", token);
		maps.put("lat", lat);
		maps.put("lng", lng);
		// Paging values go out as decimal strings, for example page 2 and pageSize 20 become "2"
		// and "20". lng and lat are passed through as given.
		maps.put("page", String.valueOf(page));
		maps.put("pageSize", String.valueOf(pageSize));
		setDefaultParametersBySKU(maps);
		String result = HttpManager.HttpURLConnectionPost("http://api.example//cGoods/indexV3", maps);
		// getStoreCateList uses this same parser, so both store list calls are read the same way.
		bean = JsonHandleAdapter.getSkuStoreList(result);
		return bean;
	}

	/**
	 * @Title getStoreCateList
	 * @Description:一个分类的门店列表
	 */
	public static ResultBean getStoreCateList(String token, String lng,
			String lat, String stroeCateId, int page, int pageSize) {
		ResultBean bean;
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", token);
		maps.put("lat", lat);
		maps.put("lng", lng);
		// The key is spelled as the shop API's category list takes it.
		maps.put("stroeCateId", stroeCateId);
		maps.put("page", String.valueOf(page));
		maps.put("pageSize", String.valueOf(pageSize));
		setDefaultParametersBySKU(maps);
		String result = HttpManager.HttpURLConnectionPost("http://api.example//cGoods/storeCateListV3", maps);
		bean = JsonHandleAdapter.getSkuStoreList(result);
		return bean;
	}

	/**
	 * @Title: getSkuOrderList
	 * @Description:商家闪购订单列表
	 */
	public static ResultBean getSkuOrderList(String token, String member,
			String lastId) {
		ResultBean bean;
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", token);
		// Only the output of StringUtils.EncryptRSA goes into the map; the member argument itself
		// is never sent.
		maps.put("memberId", StringUtils.EncryptRSA(member));
		maps.put("lastId", lastId);
		setDefaultParametersBySKU(maps);
		String result = HttpManager.HttpURLConnectionPost("http://api.example//cOrder/list", maps);
		bean = JsonHandleAdapter.getSkuOrderList(result);
		return bean;
	}

	/**
	 * @Title: getSkuOrderListSingle
	 * @Description:商家闪购订单列表一条
	 */
	public static ResultBean getSkuOrderListSingle(String token,
			String member, String lastId) {
		ResultBean bean;
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", token);
		maps.put("memberId", StringUtils.EncryptRSA(member));
		maps.put("lastId", lastId);
		// Uses the same endpoint, parser and arguments as getSkuOrderList; the only difference is
		// this fixed pageSize of "1".
		maps.put("pageSize", "1");
		setDefaultParametersBySKU(maps);
		String result = HttpManager.HttpURLConnectionPost("http://api.example//cOrder/list", maps);
		bean = JsonHandleAdapter.getSkuOrderList(result);
		return bean;
	}

	/**
	 * @Title: getOfficialPointList
	 * @Description:闪购官方积分记录
	 */
	public static Map<String, String> getOfficialPointList(String token) {
		// Makes no request: it only returns the parameter map, so the caller must post it itself.
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", token);
		setDefaultParametersBySKU(maps);
		return maps;
	}

	/**
	 * @Title: getSkuUserAmountDetail
	 * @Description:主页闪购分账户积分
	 */
	public static ResultBean getSkuUserAmountDetail(String token) {
		ResultBean bean;
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", token);
		setDefaultParametersBySKU(maps);
		String result = HttpManager.HttpURLConnectionPost("http://api.example//cMember/amount", maps);
		bean = JsonHandleAdapter.getSkuUserAmountDetail(result);
		return bean;
	}

	/**
	 * @Title: getSkuPointsDetailsList
	 * @Description:查看闪购积分账户明细
	 */
	public static ResultBean getSkuPointsDetailsList(String token, String date,
			int page, int pagesize) {
		ResultBean bean;
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", token);
		maps.put("date", date);
		maps.put("page", String.valueOf(page));
		maps.put("pageSize", String.valueOf(pagesize));
		setDefaultParametersBySKU(maps);
		String result = HttpManager.HttpURLConnectionPost(
				"http://api.example//cAccount/consumeAmountMonthFlow", maps);
		bean = JsonHandleAdapter.getPointsDetailsList(result);
		return bean;
	}

	/**
	 * @Title: getReturnPointsList
	 * @Description:查看返积分明细
	 */
	public static ResultBean getReturnPointsList(String token, int page,
			int pageSize) {
		ResultBean bean;
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", token);
		maps.put("page", String.valueOf(page));
		maps.put("pageSize", String.valueOf(pageSize));
		setDefaultParametersBySKU(maps);
		String result = HttpManager.HttpURLConnectionPost("http://api.example//cMember/returnAmountList",
				maps);
		bean = JsonHandleAdapter.getReturnPointsList(result);
		return bean;
	}

	/**
	 * @Title: checkAuthenticateStatus
	 * @Description:查看实名认证信息
	 */
	public static ResultBean checkAuthenticateStatus(String token) {
		ResultBean bean;
		Map<String, String> maps = new HashMap<String, String>();
		// This request carries only the token and does not pass through setDefaultParametersBySKU,
		// unlike its neighbours.
		maps.put("token", token);
		String result = HttpManager.HttpURLConnectionPost(
				"http://api.example//cMember/personalIdentificationInfo", maps);
		bean = JsonHandleAdapter.getAuthenticateInfo(result);
		return bean;
	}

	/**
	 * @Title: checkSMSCode
	 * @Description:获取验证码
	 */
	public static ResultBean checkSMSCode(String token, String phoneNum) {
		ResultBean bean;
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", token);
		maps.put("mobile", phoneNum);
		setDefaultParametersBySKU(maps);
		String result = HttpManager.HttpURLConnectionPost(
				"http://api.example//cMember/getMobileVerifyCode", maps);
		bean = JsonHandleAdapter.getCommonResult(result);
		return bean;
	}

	/**
	 * @Title: authenticateRequest
	 * @Description:申请实名认证
	 */
	public static ResultBean authenticateRequest(String token, String name,
			String id, String cardName, String cardNum, String phoneNum,
			String phoneCode) {
		ResultBean bean;
		Map<String, String> maps = new HashMap<String, String>();
		// Keys are sent exactly as written. bank_name is the one snake_case key among camelCase
		// ones, so a rename pass must leave each key's spelling as it is.
		maps.put("token", token);
		maps.put("realName", name);
		maps.put("identification", id);
		maps.put("bank_name", cardName);
		maps.put("bankCardNumber", cardNum);
		maps.put("mobile", phoneNum);
		maps.put("verificationCode", phoneCode);
		setDefaultParametersBySKU(maps);
		String result = HttpManager.HttpURLConnectionPost(
				"http://api.example//cMember/personalIdentification", maps);
		bean = JsonHandleAdapter.getCommonResult(result);
		return bean;
	}
	/**
	 * @Title: getAdvert
	 * @Description:获取广告
	 */
	public ResultBean getAdvert(String token, String code) {
		// Instance method, so it must be reached through newInstance. The reply goes to
		// Json2JavaAdapter.getAdvertInfo, which keeps only adverts running at the server time the
		// reply carries.
		ResultBean bean;
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", token);
		maps.put("code", code);
		setDefaultParametersBySKU(maps);
		String result = HttpManager.HttpURLConnectionPost("http://api.example//cAdvert/getone", maps);
		bean = Json2JavaAdapter.getAdvertInfo(result);
		return bean;
	}
	/**
	 * @Title: checkSkuPointsOrder
	 * @Description:验证支付
	 */
	public ResultBean checkSkuPointsOrder(String token, String code) {
		// Also an instance method, unlike the static calls around it.
		ResultBean bean;
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", token);
		maps.put("code", code);
		setDefaultParametersBySKU(maps);
		String result = HttpManager.HttpURLConnectionPost(
				"http://api.example//cOrder/checkOrder", maps);
		bean = JsonHandleAdapter.checkSkuPointsPayOrder(result);
		return bean;
	}

	/**
	 * @Title: submitOrderForBuyPoint
	 * @Description 提交订单
	 */
	public static ResultBean submitOrderForBuyPoint(String token, String id,
			String quantity, String type) {
		ResultBean bean;
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("token", token);
		maps.put("goodsId", id);
		// quantity and type are taken as strings and sent unchanged; no check on them is made
		// here.
		maps.put("quantity", quantity);
		maps.put("type", type);
		setDefaultParametersBySKU(maps);
		String result = HttpManager.HttpURLConnectionPost("http://api.example//cGuadan/buyPoint",
				maps);
		bean = JsonHandleAdapter.getPointsOrderSubmit(result);
		return bean;
	}
}
