package com.prisalia.sicpaysdk.httpinterface.merchant;

import com.prisalia.base.LoadingHost;
import com.prisalia.sicpaysdk.httpinterface.common.CommonRequest;

public abstract class CardInfoRequest extends CommonRequest {
    public CardInfoRequest(LoadingHost host) {
        super(host, "01", "100006");
    }


    @Override
    public String getUrl() {
        return "appMerchant/qryCardInfo";
    }
}
