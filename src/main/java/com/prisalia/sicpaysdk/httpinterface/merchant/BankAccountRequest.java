package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;
import com.prisalia.sicpaysdk.MerchantConfig;
import com.prisalia.sicpaysdk.httpinterface.common.CommonRequest;

public abstract class BankAccountRequest extends CommonRequest {

    String bankAccountNo;

    public BankAccountRequest(LoadingHost host) {
        super(host, "01", "100002");
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
        sendRequest();
    }

    @Override
    public String getUrl() {
        return "appMerchant/bankInfo";
    }

    @Override
    public ContentValues getValues() {
        ContentValues values = new ContentValues();
        values.put("bankaccountNo", bankAccountNo);
        values.put("handleType", 1);
        values.put("merchantId", MerchantConfig.defaultValue);
        return values;
    }
}
