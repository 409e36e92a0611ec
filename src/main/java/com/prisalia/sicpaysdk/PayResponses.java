/*
 * Builds the JSON results returned to the SDK's host and delivers them. Every response carries
 * resp_code and resp_desc, where true maps to "00" and false to "99". finishWithResult sends the
 * JSON text back as the activity result and closes the activity.
 */
package com.prisalia.sicpaysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.prisalia.AppResources;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PayResponses {
	public static final int REQUEST_CODE_PAY = 0xFF02;
	public static final int REQUEST_CODE_PAY_RESULT = 0xFF03;
	public static JSONObject buildResponse(String respCode, String respDesc) {
		JSONObject resp = null;
		try {
			resp = new JSONObject();
			resp.put("resp_code", respCode);
			resp.put("resp_desc", respDesc);
		} catch (JSONException e) {
			resp = new JSONObject();
		}
		return resp;
	}
	
	/**
	 * Adds order fields to a success response, copying OrderNo, PayNo, ConvertAmount, UserName and
	 * UserMobile; optString yields "" for any missing key, so absent order data gives empty
	 * strings rather than an error.
	 */
	public static JSONObject buildPayResult(JSONObject orderData, Context context) {
		JSONObject result = buildResponse(true, context.getString(AppResources.StringRes.prisalia_cashier_payresult_succ));
		try {
			result.put("order_no", orderData.optString("OrderNo"));
			result.put("pay_no", orderData.optString("PayNo"));
			result.put("amount", orderData.optString("ConvertAmount"));
			result.put("user_name", orderData.optString("UserName"));
			result.put("user_mobile", orderData.optString("UserMobile"));
		} catch (JSONException e) {
		}
		return result;
	}
	
	public static JSONObject buildResponse(boolean succ, String message) {
		return buildResponse(succ ? "00" : "99", message);
	}
	
	public static void finishWithResult(@NonNull Activity hostActivity, @NonNull JSONObject result) {
		Intent intent = new Intent();
		// The result is sent back as JSON text under "prisaliaPayResult", which is the extra that
		// onActivityResult handlers in this package parse.
		intent.putExtra("prisaliaPayResult", (result instanceof JSONObject)?NBSJSONObjectInstrumentation.toString(result):result.toString());
		// The result code is RESULT_OK even for cancellations such as "98", so callers must read
		// resp_code to learn the outcome.
		hostActivity.setResult(Activity.RESULT_OK, intent);
		hostActivity.finish();
	}

	/**
	 * A null object or null description leaves everything unchanged.
	 */
	public static void setRespDesc(JSONObject fromResp, String desc) {
		if (fromResp != null && desc != null) {
			try {
				fromResp.put("resp_desc", desc);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public static void setRespCode(JSONObject fromResp, boolean succ) {
		if (fromResp != null) {
			try {
				fromResp.put("resp_code", succ ? "00" : "99");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
