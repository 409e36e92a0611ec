/*
 * Abstract business query: queryBusiness stores a merchant id and an optional business code and
 * then calls start(); getParamValues turns them into the request parameters.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;
import android.text.TextUtils;

import com.prisalia.base.LoadingHost;
import com.prisalia.sicpaysdk.httpinterface.request.BaseRequest;

public abstract class BusiQueryRequest extends BaseRequest {

    String merchantId;
    String busiCode;

    public BusiQueryRequest(LoadingHost host) {
        super(host, "01", "100004");
    }

    public void queryBusiness(String merchantId, String busiCode) {
        this.busiCode = busiCode;
        this.merchantId = merchantId;
        start();
    }

    @Override
    public String getCharset() {
        return "appMerchant/qryBusi";
    }

    @Override
    public ContentValues getParamValues() {
        ContentValues values = new ContentValues();
        values.put("merchantId", merchantId);
        // A null or empty busiCode leaves the key out, so only merchantId is sent; "B00105" would
        // add busiCode=B00105 as well.
        if (!TextUtils.isEmpty(busiCode)) {
            values.put("busiCode", busiCode);
        }
        return values;
    }
}
