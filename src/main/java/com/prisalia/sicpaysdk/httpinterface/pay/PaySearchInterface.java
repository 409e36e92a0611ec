/*
 * Queries the state of one order. search records the merchant, terminal and order number, then
 * starts the request. BuildParams sends them with a fixed SEARCH business code. On success, the
 * pay_result field picks which of three abstract callbacks runs.
 */
package com.prisalia.sicpaysdk.httpinterface.pay;

import android.content.ContentValues;

import com.prisalia.base.FormInterface;

import org.json.JSONObject;

public abstract class PaySearchInterface extends PayQuickInterface {
	public PaySearchInterface(FormInterface form) {
		super(form);
	}

	String merchant, terminal, order;
	String busiCode = "SEARCH";

	@Override
	public ContentValues BuildParams() {
		ContentValues params = new ContentValues();
		params.put("busi_code", busiCode);
		params.put("merchant_no", merchant);
		params.put("terminal_no", terminal);
		params.put("order_no", order);
		params.put("sign_type", "SHA256");
		return params;
	}

	public void search(String merchant,String terminal, String order) {
		this.merchant = merchant;
		this.terminal = terminal;
		this.order = order;
		RunRequest();
	}

	public abstract void payNo(JSONObject responseJson);
	public abstract void paySuccess(JSONObject responseJson);
	public abstract void payFail(JSONObject responseJson);

	@Override
	public void SuccCallBack(JSONObject oResponseResultBject) {
		// optInt yields 0 when pay_result is missing or not a number, so that case ends in payNo,
		// like any unknown value.
		switch (oResponseResultBject.optInt("pay_result")) {
			case PAY_NO:
				payNo(oResponseResultBject);

				break;
			case PAY_SUCCESS:
				paySuccess(oResponseResultBject);

				break;
			case PAY_FAIL:
				payFail(oResponseResultBject);

				break;
			default:
				payNo(oResponseResultBject);
				break;
		}
	}
}
