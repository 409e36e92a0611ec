/*
 * Request task for the qryCardInfo endpoint. It uses the fixed base arguments and adds no
 * parameters of its own.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import com.prisalia.base.FormInterface;
import com.prisalia.sicpaysdk.httpinterface.account.BaseAccountInterfaceTask;

/******************************************************************
 *
 *   银行卡信息
 *
 */


abstract public class GetBankInterface extends BaseAccountInterfaceTask {
    public GetBankInterface(FormInterface baseForm) {
        super(baseForm, "01", "");
    }

    @Override
    public String InterfaceName() {
        return "interfaceWeb/appMerchant/qryCardInfo";
    }
}
