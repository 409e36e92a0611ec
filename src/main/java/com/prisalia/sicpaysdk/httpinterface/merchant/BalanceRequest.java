/*
 * Abstract request that sends the stored merchantId as its only parameter, passing "01" and
 * "100005" to BaseRequest and returning "appMerchant/qryBalanceInfo" from getCharset; refresh runs
 * it again for another merchant.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;
import com.prisalia.sicpaysdk.httpinterface.request.BaseRequest;

public abstract class BalanceRequest extends BaseRequest {

    String merchantId;

    public BalanceRequest(LoadingHost host, String merchantId) {
        super(host, "01", "100005");
        this.merchantId = merchantId;
    }

    public void refresh(String merchantId) {
        this.merchantId = merchantId;
        // The current time in milliseconds becomes the preset message id before start(), so
        // repeated refreshes carry distinct ids unless two fall in the same millisecond.
        setPresetMsgId(String.valueOf(System.currentTimeMillis()));
        start();
    }

    @Override
    public String getCharset() {
        return "appMerchant/qryBalanceInfo";
    }

    @Override
    public ContentValues getParamValues() {
        ContentValues values = new ContentValues();
        values.put("merchantId", merchantId);
        return values;
    }
}
