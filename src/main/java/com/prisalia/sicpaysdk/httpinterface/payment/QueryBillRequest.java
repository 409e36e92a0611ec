/*
 * Abstract bill-query request that passes fixed codes to BaseRequest and reports the path string
 * appSDK/queryBill.do through getCharset. It also puts the merchant code as agency id on secure
 * XML parameters.
 */
package com.prisalia.sicpaysdk.httpinterface.payment;

import com.prisalia.base.LoadingHost;
import com.prisalia.http.RequestParams;
import com.prisalia.sicpaysdk.MerchantInfo;
import com.prisalia.sicpaysdk.httpinterface.request.BaseRequest;
import com.prisalia.sicpaysdk.httpinterface.request.SecureXmlRequest;

/**
 * 查询账单
 */
public abstract class QueryBillRequest extends BaseRequest {

    public QueryBillRequest(LoadingHost host) {
        super(host, "01", "100005");
    }

    @Override
    public String getCharset() {
        return "appSDK/queryBill.do";
    }

    @Override
    protected RequestParams buildRequest() {
        RequestParams params = super.buildRequest();
        // Non-secure parameters are returned untouched, and an empty merchant code leaves the
        // existing agency id in place.
        if(params instanceof SecureXmlRequest) {
            ((SecureXmlRequest)params).setAgencyId(MerchantInfo.getMerchantCode(host.getContext()));
        }
        return params;
    }
}
