/*
 * Request task for the getInfo endpoint. It always sends MerchantConfig.defaultValue as
 * merchantId, so it cannot query any other merchant.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;

import com.prisalia.base.FormInterface;
import com.prisalia.sicpaysdk.MerchantConfig;
import com.prisalia.sicpaysdk.httpinterface.account.BaseAccountInterfaceTask;

/******************************************************************
 *
 *   商户基础信息
 *
 */


abstract public class GetBasicInfoInterface extends BaseAccountInterfaceTask {
    public GetBasicInfoInterface(FormInterface baseForm) {
        super(baseForm, "01", "");
    }

    @Override
    public ContentValues BuildParams() {
        // There is no setter, so the default id is read each time the parameters are built.
        ContentValues contentValues=new ContentValues();
        contentValues.put("merchantId", MerchantConfig.defaultValue);
        return contentValues;
    }

    @Override
    public String InterfaceName() {
        return "interfaceWeb/appMerchant/getInfo";
    }
}
