/*
 * Request task for the merchant bankInfo endpoint. It passes the fixed arguments "01" and an empty
 * string to the account base task and adds no parameters of its own. DeleteBankInterface calls the
 * same endpoint.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import com.prisalia.base.FormInterface;
import com.prisalia.sicpaysdk.httpinterface.account.BaseAccountInterfaceTask;

/******************************************************************
 *
 *   添加银行卡信息
 *
 */
abstract public class AddBankInterface extends BaseAccountInterfaceTask {

    /**
     * Every request task in this package passes these same two fixed arguments to the account base
     * task.
     */
    public AddBankInterface(FormInterface baseForm) {
        super(baseForm, "01", "");
    }

    @Override
    public String InterfaceName() {
        return "interfaceWeb/appMerchant/bankInfo";
    }

}
