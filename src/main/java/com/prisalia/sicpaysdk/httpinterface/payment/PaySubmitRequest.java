/*
 * Abstract payment-submit request that passes fixed codes to BaseRequest and reports the path
 * string appSDK/paySubmit.do through getCharset. A caller stores an order number and an optional
 * pay password, then calls start. When the built parameters are a SecureXmlRequest, the merchant
 * code is put in as agency id.
 */
package com.prisalia.sicpaysdk.httpinterface.payment;

import com.prisalia.base.LoadingHost;
import com.prisalia.http.RequestParams;
import com.prisalia.sicpaysdk.MerchantInfo;
import com.prisalia.sicpaysdk.httpinterface.request.BaseRequest;
import com.prisalia.sicpaysdk.httpinterface.request.SecureXmlRequest;

public abstract class PaySubmitRequest extends BaseRequest {

    protected String orderNo;
    protected String payPassword;

    public PaySubmitRequest(LoadingHost host) {
        super(host, "01", "100005");
    }

    public void submitWithPassword(String orderNo, String payPassword) {
        this.orderNo = orderNo;
        this.payPassword = payPassword;
        start();
    }

    public void submitWithoutPassword(String orderNo) {
        this.orderNo = orderNo;
        // An empty string, not null, marks a submit without a password.
        this.payPassword = "";
        start();
    }

    @Override
    public String getCharset() {
        return "appSDK/paySubmit.do";
    }

    @Override
    protected RequestParams buildRequest() {
        RequestParams params = super.buildRequest();
        // setAgencyId ignores an empty merchant code, so the agency id taken at construction
        // stays; otherwise it replaces the id and rebuilds the encrypted body. Other RequestParams
        // types pass through unchanged.
        if(params instanceof SecureXmlRequest) {
            ((SecureXmlRequest)params).setAgencyId(MerchantInfo.getMerchantCode(host.getContext()));
        }
        return params;
    }
}
