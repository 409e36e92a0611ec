/*
 * Abstract request sending the stored merchantId as its only parameter, with "01" and "100004"
 * passed to BaseRequest and "appMerchant/getInfo" from getCharset.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;
import com.prisalia.sicpaysdk.httpinterface.request.BaseRequest;

public abstract class MerchantInfoRequest extends BaseRequest {

    String merchantId;

    public MerchantInfoRequest(LoadingHost host, String merchantId) {
        super(host, "01", "100004");
        // Fixed at construction; unlike BalanceRequest there is no method here to change it.
        this.merchantId = merchantId;
    }

    @Override
    public String getCharset() {
        return "appMerchant/getInfo";
    }

    @Override
    public ContentValues getParamValues() {
        ContentValues values = new ContentValues();
        values.put("merchantId", merchantId);
        return values;
    }
}
