/*
 * Request task for the qryAuthInfo endpoint that sends a single merchantId. That id is null until
 * querySettleRusult stores it and runs the request.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;

import com.prisalia.base.FormInterface;
import com.prisalia.sicpaysdk.httpinterface.account.BaseAccountInterfaceTask;

/**
 * 清結算結果查詢
 */
abstract public class SettledResultQueryInterface extends BaseAccountInterfaceTask {
    public SettledResultQueryInterface(FormInterface baseForm) {
        super(baseForm, "01", "");
    }

    String childMerchantCode;

    @Override
    public String InterfaceName() {
        return "interfaceWeb/appMerchant/qryAuthInfo";
    }

    @Override
    public ContentValues BuildParams() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("merchantId", childMerchantCode);
        return contentValues;
    }

    /**
     * Sets no message id before running the request.
     */
    public void querySettleRusult(String childMerchantCode) {
        this.childMerchantCode = childMerchantCode;
        RunRequest();
    }
}
