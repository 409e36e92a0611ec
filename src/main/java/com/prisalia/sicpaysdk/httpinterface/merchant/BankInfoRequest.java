package com.prisalia.sicpaysdk.httpinterface.merchant;

import com.prisalia.base.LoadingHost;
import com.prisalia.sicpaysdk.httpinterface.request.SdkBaseRequest;

public abstract class BankInfoRequest extends SdkBaseRequest {
    public BankInfoRequest(LoadingHost host) {
        super(host, "01", "100002");
    }

    @Override
    public String getApiPath() {
        return "appMerchant/bankInfo";
    }
}
