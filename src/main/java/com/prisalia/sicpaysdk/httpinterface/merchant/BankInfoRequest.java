/*
 * Bank information request on the "appMerchant/bankInfo" path with codes "01" and "100002";
 * subclasses supply the parameters.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import com.prisalia.base.LoadingHost;
import com.prisalia.sicpaysdk.httpinterface.request.BaseRequest;

public abstract class BankInfoRequest extends BaseRequest {
    public BankInfoRequest(LoadingHost host) {
        super(host, "01", "100002");
    }

    @Override
    public String getCharset() {
        return "appMerchant/bankInfo";
    }
}
