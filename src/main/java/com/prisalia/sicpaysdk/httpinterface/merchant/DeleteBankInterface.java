/*
 * Request task that deletes a bank card. It uses the same bankInfo endpoint as AddBankInterface,
 * and handleType 1 marks the call as a deletion. The merchant id always comes from
 * MerchantConfig.defaultValue rather than from the caller.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;

import com.prisalia.base.FormInterface;
import com.prisalia.sicpaysdk.MerchantConfig;
import com.prisalia.sicpaysdk.httpinterface.account.BaseAccountInterfaceTask;

/******************************************************************
 *
 *   删除银行卡信息
 *
 *
 */


abstract public class DeleteBankInterface extends BaseAccountInterfaceTask {
    public DeleteBankInterface(FormInterface baseForm) {
        super(baseForm, "01", "");
    }


    /**
     * This field is null until delete is called, and BuildParams sends whatever value it holds.
     */
    String bankNumber;

    /**
     * Stores the account number and runs the request, but sets no message id, unlike apply and
     * get.
     */
    public void delete(String child) {
        this.bankNumber = child;
        RunRequest();
    }

    @Override
    public String InterfaceName() {
        return "interfaceWeb/appMerchant/bankInfo";
    }

    @Override
    public ContentValues BuildParams() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("bankaccountNo", bankNumber);
        contentValues.put("handleType", 1);
        contentValues.put("merchantId", MerchantConfig.defaultValue);
        return contentValues;
    }
}
