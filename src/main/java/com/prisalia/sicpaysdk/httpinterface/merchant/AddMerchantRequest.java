package com.prisalia.sicpaysdk.httpinterface.merchant;

import com.prisalia.base.LoadingHost;
import com.prisalia.sicpaysdk.httpinterface.common.CommonRequest;

public abstract class AddMerchantRequest extends CommonRequest {
    public AddMerchantRequest(LoadingHost host) {
        super(host, "01", "100001");
    }

    @Override
    public String getUrl() {
        return "appMerchant/addMer";
    }
}
