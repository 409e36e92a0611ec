/*
 * Shows a payment link built from JSON order data and lets the user pay in-app, copy the link or
 * back out. onCreate parses the title, data and order arguments. createContentView wires the
 * buttons and calls validateParams, which ends the activity with a failure response if required
 * keys are absent and otherwise builds the link from every remaining data entry. Paying in-app
 * starts a cashier screen for result, and onActivityResult either shows a result screen or passes
 * the success back to the caller.
 */
package com.prisalia.sicpaysdk.upop;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.prisalia.R;
import com.prisalia.base.BaseDoFragment;
import com.prisalia.base.PrisaliaActivity;
import com.prisalia.http.net.RequestBuilder;
import com.prisalia.sicpaysdk.PayCashierFragment;
import com.prisalia.sicpaysdk.PrisaliaPayResultFragment;
import com.prisalia.sicpaysdk.PayResponses;
import com.prisalia.utils.SdkRuntimeInfo;
import com.prisalia.utils.PrisaliaConstants;
import com.prisalia.utils.UiHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class UPOPMidFragment extends BaseDoFragment {

	TextView payLinkView;
	/**
	 * Starts as the KEY_URL argument and is replaced by the built link once validateParams
	 * succeeds; the copy button copies whatever it holds at that moment.
	 */
	String url;
	String title;
	/**
	 * Set in onCreate to the parsed KEY_DATA argument, or to an empty object if parsing fails.
	 */
	JSONObject data;
	private JSONObject order;

	/**
	 * The JSONException from put is ignored, so the cashier still starts; bank_code stays in data
	 * afterwards, so the result-screen bundle also carries it.
	 */
	void launchCashier() {
		try {
			data.put("bank_code","UPOP");
		} catch (JSONException e) {
		}
		Bundle args = new Bundle();
		args.putString(PrisaliaConstants.EXTRA_DATA, data.toString() );
		args.putBoolean(PrisaliaConstants.EXTRA_SHOW_TITLE, true);
		args.putString(PrisaliaConstants.EXTRA_TITLE, getString(R.string.prisalia_busi_type_upop));
		args.putString(PrisaliaConstants.EXTRA_ORDER, order.toString() );
		// Started through the host activity, not the fragment, with request code REQUEST_CODE_PAY.
		Intent intent = PrisaliaActivity.createIntent(activity,
				PayCashierFragment.class).putExtras(args);
		activity.startActivityForResult(intent,
				PayResponses.REQUEST_CODE_PAY);
	}

	@Override
	public void createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		contentView = inflater
				.inflate(
						R.layout.prisalia_cashier_upop_mid_layout,
						null);

		payLinkView = (TextView) findView(R.id.pay_link);
		findView(R.id.pay_in_app)
				.setOnClickListener(this);
		findView(R.id.copy_link).setOnClickListener(this);
		findView(R.id.back).setOnClickListener(this);
		
		// Runs after the views exist because it writes the link into payLinkView, and it relies on
		// data already having been set by onCreate.
		validateParams();
	}

	void validateParams() {
		// An empty JSON object, for example one produced from an unparsable KEY_DATA argument,
		// fails here.
		if (data == null || !data.keys().hasNext()) {
			PayResponses.finishWithResult(activity, PayResponses.buildResponse(false,
					getString(R.string.prisalia_cashier_no_params)));
			return;
		}

		// 外部输入的json参数，去掉这两个字段
		if (data.has("upop_mid_customer_title")) {
			data.remove("upop_mid_customer_title");
		}
		if (data.has("show_upop_mid")) {
			data.remove("show_upop_mid");
		}
		
		// isNull is true for a missing key or a JSON null, so {"busi_code":""} passes. The four
		// checks run in order, and only the first failure is reported.
		if (data.isNull("busi_code")) {
			PayResponses
					.finishWithResult(
							activity,
							PayResponses
									.buildResponse(
											false,
											getString(R.string.prisalia_cashier_param_busi_code_empty)));
			return;
		}

		if (data.isNull("merchant_no")) {
			PayResponses
					.finishWithResult(
							activity,
							PayResponses
									.buildResponse(
											false,
											getString(R.string.prisalia_cashier_param_merch_code_empty)));
			return;
		}

		if (data.isNull("terminal_no")) {
			PayResponses
					.finishWithResult(
							activity,
							PayResponses
									.buildResponse(
											false,
											getString(R.string.prisalia_cashier_param_terminal_no_empty)));
			return;
		}

		if (data.isNull("token_id")) {
			PayResponses.finishWithResult(activity, PayResponses.buildResponse(false,
					getString(R.string.prisalia_cashier_param_tokenid_empty)));
			return;
		}
		
		// 加入银联标准支付参数
		RequestBuilder requestBuilder = new RequestBuilder("", "preEntry.do");
		requestBuilder.setUrl(SdkRuntimeInfo.getOverallParam( activity, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER"));
		// Each remaining value is turned into a string with optString, so numbers and nested
		// objects are sent in their text form.
		for (Iterator<String> iter = data.keys(); iter.hasNext();) {
			String key = iter.next();
			String value = data.optString(key);
			requestBuilder.addParam(key,value);
		}
		url = requestBuilder.toString();
		UiHelper.logIfEnabled(activity, url);
		payLinkView.setText(url);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Activity.RESULT_OK == resultCode) {
			// Here data is the returned Intent, which shadows the field; the field is reached as
			// this.data.
			String result = data.getStringExtra(PrisaliaConstants.EXTRA_PAY_RESULT);

			try {
				JSONObject jsonResult = NBSJSONObjectInstrumentation.init(result);
				String respCode = "";
				if (!jsonResult.isNull("resp_code")) {
					respCode = jsonResult.optString("resp_code");
				}

				// Only "00" and "03" count as success; any other code, including a missing one
				// read as "", leaves this screen open and does nothing.
				if (respCode.equals("00") || respCode.equals("03")) { // 成功
					
					boolean showAD = "showAD".equals(SdkRuntimeInfo.getOverallParam(activity,"PRISALIA_SDK_KEY_SHOW_AD"));
					if(showAD){
						Bundle bundle = new Bundle();
						bundle.putString(PrisaliaConstants.EXTRA_DATA, this.data.toString() );
						bundle.putString(PrisaliaConstants.EXTRA_ORDER, this.order.toString() );
						
						
						activity.startActivityForResult(PrisaliaActivity.createIntent(activity,
								PrisaliaPayResultFragment.class)
								.putExtras(bundle),
								PayResponses.REQUEST_CODE_PAY);
					}else{
						
						// Passes the cashier's own result Intent through unchanged to this
						// activity's caller.
						activity.setResult(Activity.RESULT_OK, data);
						activity.finish();
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (v.getId() == R.id.pay_in_app) {
			launchCashier();
		} else if (v.getId() == R.id.copy_link) {
			ClipboardManager cmb = (ClipboardManager) activity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setPrimaryClip(ClipData.newPlainText("Label", url));
			UiHelper.showErrorToast(activity,
					getString(R.string.prisalia_sdk_upop_copied_link));
		} else if (v.getId() == R.id.back) {
			PayResponses.finishWithResult(activity, PayResponses.buildResponse(false,
					getString(R.string.prisalia_pay_canceled)));
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Argument keys are literal strings equal to PrisaliaConstants.EXTRA_TITLE, EXTRA_URL,
		// EXTRA_DATA and EXTRA_ORDER; renaming a constant would not update these reads.
		title = getStringArgument("KEY_TITLE");
		if (TextUtils.isEmpty(title)) {
			title = getString(R.string.prisalia_sdk_upop_mid_defualt_title);
		}
		titleBar.setTitle(title);

		//设置导航条样式
		titleBar.setBarBackgroudResource(R.color.prisalia_sdk_action_bar_bg);
		titleBar.getBackButton().setImageResource(R.drawable.prisalia_sdk_back);
		
		url = getStringArgument("KEY_URL");
		try {
			data = NBSJSONObjectInstrumentation.init(getStringArgument("KEY_DATA"));
		} catch (JSONException e1) {
			data = new JSONObject();
		}
		// A bad KEY_ORDER becomes an empty object, so launchCashier and the success branch still
		// have something to serialize.
		try {
			order = NBSJSONObjectInstrumentation.init(getStringArgument("KEY_ORDER"));
		} catch (JSONException e2) {
			order = new JSONObject();
		}
		
	}

	/**
	 * Sends the same canceled response as the back button.
	 */
	protected void cancelPayment() {
		PayResponses.finishWithResult(activity, PayResponses.buildResponse(false,
				getString(R.string.prisalia_pay_canceled)));
	}

}
