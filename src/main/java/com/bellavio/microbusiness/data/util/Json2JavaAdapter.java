/*
 * Turns server JSON replies into ResultBean objects. Each parser expects an outer object whose
 * "Response" member holds resultCode, resultDesc and usually resultData. It reads resultData into
 * a bean object, then setResultSet copies code and description into a map, and setCommon writes
 * them onto the ResultBean as result code and reason. A parser returns null when there is no
 * Response member, and it logs through LogManager instead of throwing. Input text is parsed
 * through NBSJSONObjectInstrumentation.init, except in getPrePayInfo, which receives an already
 * built JSONObject.
 */
package com.bellavio.microbusiness.data.util;

import android.text.TextUtils;

import com.bellavio.microbusiness.data.bean.GWTrade;
import com.bellavio.microbusiness.data.bean.LimitBalanceItem;
import com.bellavio.microbusiness.data.bean.PaymentItem;
import com.bellavio.microbusiness.data.bean.PrePayInfo;
import com.bellavio.microbusiness.data.bean.UserInfo;
import com.bellavio.microbusiness.test.AdvertInfo;
import com.bellavio.microbusiness.test.AdvertItem;
import com.bellavio.library.util.LogManager;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.or.common.bean.ResultBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Title 将json格式的数据转换为ResultBean
 * 
 */
public class Json2JavaAdapter {
	/**
	 * Envelope keys read by every parser; changing one here changes all methods together.
	 */
	private static final String RESPONSE = "Response";
	private static final String RESULTDATA = "resultData";
	private static final String RESULTCODE = "resultCode";
	private static final String RESULTDESC = "resultDesc";

	/**
	 * @Title: getPaymentList
	 * @Description: 获取支付方式列表
	 */
	public static ResultBean getPaymentList(String jsonString) {
		ResultBean bean = null;
		Map<String, Object> resultMap = null;
		try {
			JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
			if (!jObject.isNull(RESPONSE)) {
				JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
				bean = new ResultBean();
				if (!jsonObject.isNull(RESULTDATA)) {
					LinkedList<PaymentItem> linkedList = null;
					JSONArray jsonData = jsonObject.getJSONArray(RESULTDATA);
					// An empty array leaves linkedList null, so resultData is set to null rather
					// than to an empty list.
					if ((jsonData != null) && (jsonData.length() > 0)) {
						linkedList = new LinkedList<PaymentItem>();
						for (int i = 0; i < jsonData.length(); ++i) {
							PaymentItem info = new PaymentItem();
							JSONObject jsonobject = jsonData.getJSONObject(i);
							// Only the three listed marks are kept, so a reply whose entries all
							// carry other marks yields an empty list. An entry without mark
							// throws, and the whole parse then ends in the catch with the bean but
							// no code or reason.
							if (TextUtils.equals("UNION_PAY",
									jsonobject.getString("mark"))
									|| TextUtils.equals("WX_PAY",
											jsonobject.getString("mark"))
									|| TextUtils.equals("GHT_PAY",
											jsonobject.getString("mark"))) {
								info.setName(jsonobject.getString("mark"));
								info.setIsOpen(jsonobject.getString("is_open"));
								info.setIsRecommended(jsonobject
										.getString("is_recommended"));
								linkedList.addLast(info);
							}

						}
					}
					bean.setResultData(linkedList);
				}
				// Read last, so that any earlier exception leaves resultMap null, setCommon skips,
				// and code and reason stay unset.
				resultMap = setResultSet(jsonObject);
			}
		} catch (Exception e) {
			LogManager.writeErrorLog("Json2JavaAdapter-getPaymentList-jsonString:"
					+ jsonString + "The Exception is" + e.getMessage());
		}
		setCommon(bean, resultMap);
		return bean;
	}

	/**
	 * If resultCode is missing, get throws before anything is stored and the empty map makes
	 * setCommon skip. If only resultDesc is missing, the code is kept and the reason later becomes
	 * the text "null".
	 */
	private static Map<String, Object> setResultSet(JSONObject jsonObject) {
		Map<String, Object> resultSet = new HashMap<String, Object>();
		try {
			resultSet.put(RESULTCODE, jsonObject.get(RESULTCODE));
			resultSet.put(RESULTDESC, jsonObject.get(RESULTDESC));
		} catch (Exception e) {
			LogManager.writeErrorLog(e.getMessage());
		}
		return resultSet;
	}

	private static void setCommon(ResultBean bean, Map<String, Object> map) {
		// This test also covers a null bean: resultMap is filled only after the bean is created
		// and only as the last step of the try, so a null bean always comes with a null map.
		if ((map == null) || (map.isEmpty()))
			return;
		bean.setResultCode(String.valueOf(map.get(RESULTCODE)));
		bean.setReason(String.valueOf(map.get(RESULTDESC)));
	}

	/**
	 * @Title getUserInfo
	 */
	public static ResultBean getUserInfo(String jsonString) {
		ResultBean bean = null;
		Map<String, Object> resultMap = null;
		try {
			JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
			if (!jObject.isNull(RESPONSE)) {
				JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
				bean = new ResultBean();
				if (!jsonObject.isNull(RESULTDATA)) {
					JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
					UserInfo info = new UserInfo();
					// username, mobile, balance, ratio, time and gaiNumber are required, and any
					// missing one sends the parse to the catch, which returns null. red falls back
					// to "0" and isShowLimit to 0.
					info.setUserName(jsonData.getString("username"));
					info.setMobile(String.valueOf(jsonData.get("mobile")));

					DecimalFormat df = new DecimalFormat();
					// Formats with the default locale's pattern. In an English locale, 1234.5678
					// becomes "1,234.568", with grouping and three decimals at most.
					info.setBalance(df.format(jsonData.getDouble("balance")));
					info.setRed(jsonData.optString("red", "0"));
					info.setRatio(String.valueOf(jsonData.get("ratio")));
					// time is taken as milliseconds since the epoch, without the
					// seconds-to-milliseconds scaling that getAdvertInfo applies.
					info.setDate(new Date(jsonData.getLong("time")));
					info.setGaiNumber(jsonData.getString("gaiNumber"));
					info.setIsShowLimit(jsonData.optInt("isShowLimit", 0));
					if (!jsonData.isNull("limitList")) {
						JSONArray limitArray=jsonData
								.getJSONArray("limitList");
						if (limitArray!=null) {
							List<LimitBalanceItem> limitItems=new ArrayList<LimitBalanceItem>();
							// An empty limitList leaves the user's limit list unset rather than
							// set to an empty list.
							if (limitArray.length()>0) {
								for (int i = 0; i < limitArray.length(); ++i) {
									LimitBalanceItem limitBalanceItem=new LimitBalanceItem();
									JSONObject limitObject=limitArray.getJSONObject(i);
									limitBalanceItem.setDescribe(limitObject.optString("describe", ""));
									limitBalanceItem.setMoney(limitObject.optString("money", ""));
									limitBalanceItem.setSymbol(limitObject.optString("symbol", ""));
									limitItems.add(limitBalanceItem);
								}
								info.setLimitBalanceList(limitItems);
							}
						}
					}
					info.setHeadPortrait(jsonData.optString("headPortrait", ""));
					bean.setResultData(info);
				}

				resultMap = setResultSet(jsonObject);
			}
		} catch (Exception e) {
			LogManager.writeErrorLog("Json2JavaAdapter-getUserInfo-jsonString:"
					+ jsonString + "The Exception is" + e.getMessage());
			// A failure discards the bean here and in getAdvertInfo. The other parsers return a
			// partly filled bean instead.
			bean = null;
		}
		setCommon(bean, resultMap);
		return bean;
	}
	
	/**
	 * @Title getAdvertInfo
	 */
	public static ResultBean getAdvertInfo(String jsonString) {
		ResultBean bean = null;
		Map<String, Object> resultMap = null;
		try {
			JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
			if (!jObject.isNull(RESPONSE)) {
				AdvertInfo advertInfo = new AdvertInfo();
				JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
				bean = new ResultBean();
				if (!jsonObject.isNull(RESULTDATA)) {
					JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
					// 时间
					advertInfo.setSever_time(jsonData.getString("sever_time"));
					// 宽高
					advertInfo.setWidth(jsonData.optString("width", "0"));
					advertInfo.setHeight(jsonData.optString("height", "0"));

					// getJSONArray throws when list is missing, and the outer catch then returns
					// null.
					JSONArray jsonData2 = jsonData.getJSONArray("list");
					if ((jsonData2 != null) && (jsonData2.length() > 0)) {
						LinkedList<AdvertItem> linkedList = new LinkedList<AdvertItem>();
						for (int i = 0; i < jsonData2.length(); ++i) {
							// Each advert is parsed in its own try, so one bad entry is logged and
							// skipped without losing the others.
							try {
							AdvertItem info = new AdvertItem();
							JSONObject jsonobject = jsonData2.getJSONObject(i);
							long now = Long.parseLong(jsonData
									.getString("sever_time")) * 1000;
							// Times arrive in seconds and are scaled to milliseconds. With
							// sever_time 1000, an advert with start 900 and end 0 is kept, because
							// 0 means no end. With start 900 and end 950 it is dropped as expired.
							// With start 1000 it is dropped, because the start must be strictly
							// earlier than the server time. sever_time is re-parsed for each item,
							// so a non-numeric value makes every item fail.
							long timeStart = Long.parseLong(jsonobject
									.getString("start_time")) * 1000;
							long timeEnd = Long.parseLong(jsonobject
									.getString("end_time")) * 1000;
							// 只保留当前有效的广告，结束时间为0表示不过期
							if (timeStart < now) {
								if (now < timeEnd || timeEnd == 0) {
									info.setImgUrl(jsonobject
											.getString("picture"));
									// 时间
									info.setStart_time(jsonobject
											.getString("start_time"));
									info.setEnd_time(jsonobject
											.getString("end_time"));
									// 链接
									info.setTarget_type(jsonobject
											.getString("target_type"));
									info.setTarget(jsonobject
											.getString("target"));
									// 顺序
									info.setSort(jsonobject.getInt("sort"));
									linkedList.addLast(info);
								}
							}
							} catch (Exception e) {
								LogManager.writeErrorLog("Json2JavaAdapter-getAdvertInfo-item:"
										+ i + "The Exception is" + e.getMessage());
							}
						}
						// resultData is set only when list has entries. If every entry is filtered
						// out, an AdvertInfo with an empty list is still returned.
						advertInfo.setList(linkedList);
						bean.setResultData(advertInfo);
					}
				}

				resultMap = setResultSet(jsonObject);
			}
		} catch (Exception e) {
			LogManager
					.writeErrorLog("Json2JavaAdapter-getAdvertInfo-jsonString:"
							+ jsonString + "The Exception is"
							+ e.getMessage());
			bean = null;
		}
		setCommon(bean, resultMap);
		return bean;
	}

	/**
	 * @Title getPauPwdResult
	 */
	public static ResultBean getPauPwdResult(String jsonString) {
		ResultBean bean = null;
		Map<String, Object> resultMap = null;
		try {
			JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
			if (!jObject.isNull(RESPONSE)) {
				JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
				bean = new ResultBean();
				// Reads only the envelope; any resultData is ignored, so callers get just the code
				// and reason.
				resultMap = setResultSet(jsonObject);
			}
		} catch (Exception e) {
			LogManager
					.writeErrorLog("Json2JavaAdapter-getPauPwdResult-jsonString:"
							+ jsonString + "The Exception is"
							+ e.getMessage());
		}
		setCommon(bean, resultMap);
		return bean;
	}

	/**
	 * @Title getGWTradeNo
	 */
	public static ResultBean getGWTradeNo(String jsonString) {
		ResultBean bean = null;
		Map<String, Object> resultMap = null;
		try {
			JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
			if (!jObject.isNull(RESPONSE)) {
				JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
				bean = new ResultBean();
				if (!jsonObject.isNull(RESULTDATA)) {
					JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
					GWTrade umTrade = new GWTrade();
					umTrade.setTradeNo(jsonData.optString("tradeNo", ""));
					// txnTime is copied only when present, so a reply without it leaves the
					// trade's field untouched.
					if (jsonData.has("txnTime")) {
						umTrade.setTxnTime(jsonData.optString("txnTime", ""));
					}
					// 回调地址
					if (jsonData.has("url")) {
						// url wins when both are present; notify_url is read only when url is
						// absent, and either one fills the same notify field.
						umTrade.setNotify_url(jsonData.optString("url", ""));
					} else if (jsonData.has("notify_url")) {
						umTrade.setNotify_url(jsonData.optString("notify_url",
								""));
					}
					bean.setResultData(umTrade);
				}
				resultMap = setResultSet(jsonObject);
			}
		} catch (Exception e) {
			LogManager.writeErrorLog("Json2JavaAdapter-getGWTradeNo-jsonString:"
					+ jsonString + "The Exception is" + e.getMessage());
		}
		setCommon(bean, resultMap);
		return bean;
	}

	/**
	 * @Title getCommonResult
	 */
	public static ResultBean getCommonResult(String jsonString) {
		ResultBean bean = null;
		Map<String, Object> resultMap = null;
		try {
			JSONObject jObject = NBSJSONObjectInstrumentation.init(jsonString);
			if (!jObject.isNull(RESPONSE)) {
				JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
				bean = new ResultBean();
				// Identical to getPauPwdResult: only code and reason come back.
				resultMap = setResultSet(jsonObject);
			}
		} catch (Exception e) {
			LogManager
					.writeErrorLog("Json2JavaAdapter-getCommonResult-jsonString:"
							+ jsonString + "The Exception is"
							+ e.getMessage());
		}
		setCommon(bean, resultMap);
		return bean;
	}

	/**
	 * @Title getPrePayInfo
	 */
	public static ResultBean getPrePayInfo(JSONObject jObject) {
		ResultBean bean = null;
		Map<String, Object> resultMap = null;
		try {
			// The caller has already parsed the text, so parsing starts straight at the Response
			// check.
			if (!jObject.isNull(RESPONSE)) {
				JSONObject jsonObject = jObject.getJSONObject(RESPONSE);
				bean = new ResultBean();
				if (!jsonObject.isNull(RESULTDATA)) {
					JSONObject jsonData = jsonObject.getJSONObject(RESULTDATA);
					PrePayInfo prePayInfo = new PrePayInfo();
					prePayInfo.setTradeNo(jsonData.optString("tradeNo", ""));
					if (jsonData.has("url")) {
						prePayInfo.setNotify_url(jsonData.optString("url", ""));
					}
					bean.setResultData(prePayInfo);
				}
				resultMap = setResultSet(jsonObject);
			}
		} catch (Exception e) {
			String json;
			if (jObject instanceof JSONObject) {
				// Renders the object through the instrumentation's toString so it can be written
				// to the error log.
				json = NBSJSONObjectInstrumentation.toString(jObject);
			} else {
				json = jObject.toString();
			}

			LogManager.writeErrorLog("Json2JavaAdapter-getPrePayInfo-jsonString:" + json + "The Exception is"
					+ e.getMessage());
		}
		setCommon(bean, resultMap);
		return bean;
	}

}
