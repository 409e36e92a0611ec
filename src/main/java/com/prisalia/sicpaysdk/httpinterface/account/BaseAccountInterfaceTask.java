package com.prisalia.sicpaysdk.httpinterface.account;

import com.prisalia.base.FormInterface;
import com.prisalia.sicpaysdk.MerchantConfig;
import com.prisalia.sicpaysdk.httpinterface.merchant.BaseMerchantInterfaceTask;

/**
 * A merchant-system interface run for the logged-in merchant account.
 */
public abstract class BaseAccountInterfaceTask extends BaseMerchantInterfaceTask {

    public BaseAccountInterfaceTask(FormInterface form, String messageType, String businessCode) {
        super(form, MerchantConfig.getLoginMerchantCode(form.getContext()), messageType, businessCode);
    }
}
