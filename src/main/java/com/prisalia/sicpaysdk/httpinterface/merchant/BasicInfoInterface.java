/*
 * Request task for the addMer endpoint. It uses the same fixed base arguments as the other tasks
 * and leaves the parameters to subclasses.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import com.prisalia.base.FormInterface;
import com.prisalia.sicpaysdk.httpinterface.account.BaseAccountInterfaceTask;

/**
 * 商户基本信息
 */
abstract public class BasicInfoInterface extends BaseAccountInterfaceTask {

    public BasicInfoInterface(FormInterface baseForm) {
        super(baseForm,"01","");
    }

    @Override
    public String InterfaceName() {
        return "interfaceWeb/appMerchant/addMer";
    }
}
