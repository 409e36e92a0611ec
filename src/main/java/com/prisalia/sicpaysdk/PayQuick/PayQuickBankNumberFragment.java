/*
 * Screen where the user enters or confirms a bank card number for quick pay. onCreate reads the
 * title, bank code, prefilled card number, request JSON and order JSON from the arguments. The
 * Next button, or onResume on first creation when a card number was prefilled, calls
 * submitBankCard, which adds card and bank to the request and opens PayCashierFragment for a
 * result. onActivityResult then either shows PrisaliaPayResultFragment or passes the payment
 * result back up and finishes, depending on the response code and the show-ad setting.
 */
package com.prisalia.sicpaysdk.PayQuick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.prisalia.AppResources;
import com.prisalia.base.BaseDoFragment;
import com.prisalia.base.PrisaliaActivity;
import com.prisalia.sicpaysdk.MerchantInfo;
import com.prisalia.sicpaysdk.PayCashierFragment;
import com.prisalia.sicpaysdk.PayResponses;
import com.prisalia.sicpaysdk.PrisaliaPayResultFragment;
import com.prisalia.utils.SdkRuntimeInfo;
import com.prisalia.utils.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PayQuickBankNumberFragment extends BaseDoFragment {

	JSONObject requestData;
	EditText bankNumberInput;
	boolean pendingAutoSubmit;
	String title;
	String bankCode;
	String cardNumber;
	JSONObject orderData;

	@Override
	public void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(AppResources.LayoutRes.prisalia_pay_quick_bank_number_fragment, null);
		bankNumberInput = (EditText) findView(AppResources.IdRes.bank_number);
		bankNumberInput.setText(cardNumber);
		bankNumberInput.requestFocus();
		// Relies on onCreate having run first, which turns a missing card number into "" so
		// length() is safe; the cursor lands after the last digit, e.g. at 16 for a 16-digit
		// prefill.
		bankNumberInput.setSelection(cardNumber.length());
		findView(AppResources.IdRes.next_btn).setOnClickListener(this);
	}

	void submitBankCard(final String cardNumber) {
		try {
			// The request object is changed in place, so the card number and bank code also appear
			// in KEY_DATA when the result screen is opened later. Under org.json a null bankCode
			// removes the bank_code entry instead of storing it.
			requestData.put("user_bank_card_no", cardNumber);
			requestData.put("bank_code", bankCode);
		} catch (JSONException e1) {}
		Bundle bundle = new Bundle();
		bundle.putString("KEY_DATA", (requestData instanceof JSONObject)?NBSJSONObjectInstrumentation.toString(requestData):requestData.toString());
        bundle.putBoolean("KEY_SHOW_TITLE", true);
        bundle.putString("KEY_TITLE", title);
        bundle.putString("KEY_ORDER", (orderData instanceof JSONObject)?NBSJSONObjectInstrumentation.toString(orderData):orderData.toString());
        // The cashier's outcome comes back to onActivityResult below.
        activity.startActivityForResult(PrisaliaActivity.createIntent(activity, PayCashierFragment.class).putExtras(bundle), PayResponses.REQUEST_CODE_PAY);
	}

	@Override
	public void onVisibleChanged(boolean visible) {
		super.onVisibleChanged(visible);
		if (visible) {
		    // The keyboard request is posted to the decor view with a 50 ms delay, so it runs
		    // later on the UI thread rather than inside this visibility callback.
		    activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKeyboard(bankNumberInput);
                }
            }, 50L);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled here; the request code is not checked, so results from both
		// the cashier and the result screen land in this branch.
		if (resultCode == activity.RESULT_OK) {
			String result = data.getStringExtra("prisaliaPayResult");
			try {
				JSONObject respJson = NBSJSONObjectInstrumentation.init(result);
				String resp_code = "";
				if (!respJson.isNull("resp_code")) {
					resp_code = respJson.optString("resp_code");
				}
				// Codes "00" and "03" end the flow; any other code, or a missing resp_code
				// (treated as ""), leaves the user on this screen, e.g. "99" does nothing.
				if (resp_code.equals("00") || resp_code.equals("03")) {
					// With the show-ad setting equal to "showAD" the result screen is opened with
					// the same request code, so its own RESULT_OK comes back here; otherwise the
					// result Intent is handed unchanged to the caller.
					if (MerchantInfo.SHOW_AD_VALUE.equals(SdkRuntimeInfo.getOverallParam(activity, MerchantInfo.SHOW_AD_KEY))) {
						Bundle bundle = new Bundle();
						bundle.putString("KEY_DATA", (requestData instanceof JSONObject)?NBSJSONObjectInstrumentation.toString(requestData):requestData.toString());
						bundle.putString("KEY_ORDER", (orderData instanceof JSONObject)?NBSJSONObjectInstrumentation.toString(orderData):orderData.toString());
						activity.startActivityForResult(PrisaliaActivity.createIntent(activity, PrisaliaPayResultFragment.class).putExtras(bundle), PayResponses.REQUEST_CODE_PAY);
					} else {
						activity.setResult(Activity.RESULT_OK,data);
						activity.finish();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (v.getId() == AppResources.IdRes.next_btn) {
			String cardNumber = bankNumberInput.getText().toString();
			if (TextUtils.isEmpty(cardNumber)) {
				UiHelper.showErrorToast(activity, getString(AppResources.StringRes.prisalia_msg_sdk_cashier_input_card_number));
				bankNumberInput.requestFocus();
				showKeyboard(bankNumberInput);
				// The trace exit is called before the early return so every onClickEventEnter
				// stays paired with an exit.
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			submitBankCard(cardNumber);
		} else {
			super.onClick(v);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arms the one-time auto-submit, unless this fragment is being restored from saved state.
		pendingAutoSubmit = savedInstanceState == null;
		title = getStringArgument("KEY_TITLE");
		if (TextUtils.isEmpty(title)) {
			title = getString(AppResources.StringRes.prisalia_title_sdk_cashier_quick);
		}
		titleBar.setTitle(title);
		titleBar.setBarBackgroudResource(AppResources.ColorRes.prisalia_sdk_action_bar_bg);
		titleBar.getBackButton().setImageResource(AppResources.DrawableRes.prisalia_sdk_back);
		bankCode = getStringArgument("KEY_VALUE");
		cardNumber = getStringArgument("KEY_CARDNO");
		if (cardNumber == null) {
			cardNumber = "";
		}
		try {
			requestData = NBSJSONObjectInstrumentation.init(getStringArgument("KEY_DATA"));
		} catch (JSONException e1) {
			requestData = new JSONObject();
		}
		try {
			orderData = NBSJSONObjectInstrumentation.init(getStringArgument("KEY_ORDER"));
		} catch (JSONException e) {
			orderData = new JSONObject();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Auto-submit runs at most once per fresh creation, and only when a card number was
		// prefilled; returning from the cashier resumes this screen without a second submit.
		if (pendingAutoSubmit && !TextUtils.isEmpty(cardNumber)) {
			pendingAutoSubmit = false;
			submitBankCard(cardNumber);
		}
	}

	@Override
	protected void onBackPressed() {
		hideKeyboard(bankNumberInput);
		// With no cashier bank code in the global runtime parameters, back works normally;
		// otherwise the user must confirm, and OK ends the whole activity with resp_code "98" and
		// the cancel text.
		if (TextUtils.isEmpty(SdkRuntimeInfo.getOverallParam(activity, "PRISALIA_SDK_CASHIER_BANK_CODE"))) {
		    super.onBackPressed();
		} else {
			View.OnClickListener okClickListener = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					JSONObject resp = PayResponses.buildResponse("98", getString(AppResources.StringRes.prisalia_action_cancel_transaction));
					PayResponses.finishWithResult(activity, resp);
					NBSEventTraceEngine.onClickEventExit();
				}
			};
			UiHelper.showDialog(activity, getString(AppResources.StringRes.prisalia_msg_sdk_cashier_cancel_transaction), getString(AppResources.StringRes.prisalia_cancel), getString(AppResources.StringRes.prisalia_ok), null, okClickListener);
		}
	}
	
}
