/*
 * Queries an order's payment result. init stores the merchant, terminal and order numbers and then
 * calls start. getParamValues turns these numbers into request fields. onResponse routes the
 * reply's pay_result to one of three abstract callbacks that subclasses implement.
 */
package com.prisalia.sicpaysdk.httpinterface.entry;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;

import org.json.JSONObject;

public abstract class PayResultRequest extends EntryRequest {

    String busiCode = "SEARCH";
    String merchantNo;
    String terminalNo;
    String orderNo;

    public PayResultRequest(LoadingHost host) {
        super(host);
    }

    public void init(String merchantNo, String terminalNo, String orderNo){
        this.merchantNo = merchantNo;
        this.terminalNo = terminalNo;
        this.orderNo = orderNo;
        // start runs only after all three fields are assigned, so getParamValues sees the new
        // values.
        start();
    }

    @Override
    public void onResponse(JSONObject response) {
        // A missing or JSON-null pay_result counts as still processing, not as failure.
        if (response.isNull("pay_result")) {
            onProcessing(response);
            return;
        }
        int result = response.optInt("pay_result");
        switch (result){
            case EntryRequest.RESULT_0:
                onSuccess(response);
                break;
            case EntryRequest.RESULT_1:
                onFailure(response);
                break;
            case EntryRequest.RESULT_2:
                onProcessing(response);
                break;
            // Any value other than 0 and 1, for example 3 or 5, also goes to onProcessing, the
            // same as 2.
            default:
                onProcessing(response);
        }
    }

    @Override
    public ContentValues getParamValues() {
        ContentValues params = new ContentValues();
        params.put("busi_code", busiCode);
        params.put("merchant_no", merchantNo);
        params.put("terminal_no", terminalNo);
        params.put("order_no", orderNo);
        // The sign type is fixed to "SHA256" and is not taken from the caller.
        params.put("sign_type", "SHA256");
        return params;
    }

    /**
     * 支付订单结果，状态未定
     * @param response
     */
    public abstract void onProcessing(JSONObject response);

    public abstract void onFailure(JSONObject response);

    public abstract void onSuccess(JSONObject response);



}
