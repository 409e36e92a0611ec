package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;
import android.text.TextUtils;

import com.prisalia.base.LoadingHost;
import com.prisalia.sicpaysdk.httpinterface.common.CommonRequest;

public abstract class BusiQueryRequest extends CommonRequest {

    String merchantId;
    String busiCode;

    public BusiQueryRequest(LoadingHost host) {
        super(host, "01", "100004");
    }

    public void queryBusiness(String merchantId, String busiCode) {
        this.busiCode = busiCode;
        this.merchantId = merchantId;
        sendRequest();
    }

    @Override
    public String getUrl() {
        return "appMerchant/qryBusi";
    }

    @Override
    public ContentValues getValues() {
        ContentValues values = new ContentValues();
        values.put("merchantId", merchantId);
        if (!TextUtils.isEmpty(busiCode)) {
            values.put("busiCode", busiCode);
        }
        return values;
    }
}
