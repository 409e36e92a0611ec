/*
 * Request task for the qryBusi endpoint. getBusi stores a merchant id and an optional business
 * code, and BuildParams sends them.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;
import android.text.TextUtils;

import com.prisalia.base.FormInterface;
import com.prisalia.sicpaysdk.httpinterface.account.BaseAccountInterfaceTask;

/**
 * 商户业务查询
 */
abstract public class GetBusiInterface extends BaseAccountInterfaceTask {
    public GetBusiInterface(FormInterface baseForm) {
        super(baseForm, "01", "");
    }

    String childMerchantCode;
    String busiCode;

    @Override
    public ContentValues BuildParams() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("merchantId", childMerchantCode);
        // A null or empty busiCode leaves the filter out, and only merchantId is sent.
        if (!TextUtils.isEmpty(busiCode)) {
            contentValues.put("busiCode", busiCode);
        }
        return contentValues;
    }

    @Override
    public String InterfaceName() {
        return "interfaceWeb/appMerchant/qryBusi";
    }

    /**
     * Sets no message id, unlike the apply and get methods of the other tasks.
     */
    public void getBusi(String childMerchantCode, String busiCode) {
        this.busiCode = busiCode;
        this.childMerchantCode = childMerchantCode;
        RunRequest();
    }
}
