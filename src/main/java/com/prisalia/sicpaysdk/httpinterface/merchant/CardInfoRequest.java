/*
 * Abstract request that passes "01" and "100006" to BaseRequest and names
 * "appMerchant/qryCardInfo" through getCharset, adding no parameters of its own.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import com.prisalia.base.LoadingHost;
import com.prisalia.sicpaysdk.httpinterface.request.BaseRequest;

public abstract class CardInfoRequest extends BaseRequest {
    public CardInfoRequest(LoadingHost host) {
        super(host, "01", "100006");
    }


    @Override
    public String getCharset() {
        return "appMerchant/qryCardInfo";
    }
}
