package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;
import com.prisalia.sicpaysdk.httpinterface.common.CommonRequest;

public abstract class MerchantInfoRequest extends CommonRequest {

    String merchantId;

    public MerchantInfoRequest(LoadingHost host, String merchantId) {
        super(host, "01", "100004");
        this.merchantId = merchantId;
    }

    @Override
    public String getUrl() {
        return "appMerchant/getInfo";
    }

    @Override
    public ContentValues getValues() {
        ContentValues values = new ContentValues();
        values.put("merchantId", merchantId);
        return values;
    }
}
