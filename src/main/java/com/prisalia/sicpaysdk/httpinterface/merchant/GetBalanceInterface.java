/*
 * Request task for the qryBalanceInfo endpoint. The only parameter is merchantId, which defaults
 * to MerchantConfig.defaultValue until get replaces it.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;

import com.prisalia.base.FormInterface;
import com.prisalia.sicpaysdk.MerchantConfig;
import com.prisalia.sicpaysdk.httpinterface.account.BaseAccountInterfaceTask;

/**
 * 商户余额信息
 */
abstract public class GetBalanceInterface extends BaseAccountInterfaceTask{
    public GetBalanceInterface(FormInterface baseForm) {
        super(baseForm, "01", "");
    }

    /**
     * The default is read once, when the task is constructed.
     */
    String childMerchantCode = MerchantConfig.defaultValue;

    @Override
    public String InterfaceName() {
        return "interfaceWeb/appMerchant/qryBalanceInfo";
    }

    @Override
    public ContentValues BuildParams() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("merchantId", childMerchantCode);
        return contentValues;
    }

    /**
     * Overwrites the default even with null, and stamps a fresh millisecond message id before
     * running the request.
     */
    public void get(String chidMerchantCode){
        this.childMerchantCode=chidMerchantCode;
        setMessageId(String.valueOf(System.currentTimeMillis()));
        RunRequest();
    }

}
