package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;
import com.prisalia.sicpaysdk.httpinterface.common.CommonRequest;

public abstract class BalanceRequest extends CommonRequest {

    String merchantId;

    public BalanceRequest(LoadingHost host, String merchantId) {
        super(host, "01", "100005");
        this.merchantId = merchantId;
    }

    public void refresh(String merchantId) {
        this.merchantId = merchantId;
        setPresetMsgId(String.valueOf(System.currentTimeMillis()));
        sendRequest();
    }

    @Override
    public String getUrl() {
        return "appMerchant/qryBalanceInfo";
    }

    @Override
    public ContentValues getValues() {
        ContentValues values = new ContentValues();
        values.put("merchantId", merchantId);
        return values;
    }
}
