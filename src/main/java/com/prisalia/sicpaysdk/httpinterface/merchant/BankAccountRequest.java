/*
 * Abstract bank-account request whose setter stores the account number and calls start() at once;
 * getParamValues then sends that number with handleType 1 and the merchantId taken from
 * MerchantConfig.defaultValue, not from a caller.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;
import com.prisalia.sicpaysdk.MerchantConfig;
import com.prisalia.sicpaysdk.httpinterface.request.BaseRequest;

public abstract class BankAccountRequest extends BaseRequest {

    String bankAccountNo;

    public BankAccountRequest(LoadingHost host) {
        super(host, "01", "100002");
    }

    /**
     * Each call both stores the number and calls start(), so calling it twice starts the request
     * twice.
     */
    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
        start();
    }

    @Override
    public String getCharset() {
        return "appMerchant/bankInfo";
    }

    @Override
    public ContentValues getParamValues() {
        ContentValues values = new ContentValues();
        values.put("bankaccountNo", bankAccountNo);
        values.put("handleType", 1);
        values.put("merchantId", MerchantConfig.defaultValue);
        return values;
    }
}
