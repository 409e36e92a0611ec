/*
 * Abstract base for one merchant request that passes the fixed pair "01" and "100001" to
 * BaseRequest and reports "appMerchant/addMer" from getCharset.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import com.prisalia.base.LoadingHost;
import com.prisalia.sicpaysdk.httpinterface.request.BaseRequest;

public abstract class AddMerchantRequest extends BaseRequest {
    public AddMerchantRequest(LoadingHost host) {
        super(host, "01", "100001");
    }

    @Override
    public String getCharset() {
        return "appMerchant/addMer";
    }
}
