/*
 * Request with service code "900012" whose getCharset string is passed by buildRequest to
 * SecureXmlRequest. It defines no parameters of its own.
 */
package com.prisalia.sicpaysdk.httpinterface.request;

import com.prisalia.base.LoadingHost;

public abstract class QueryWgOrderDetailRequest extends BaseRequest {


    public QueryWgOrderDetailRequest(LoadingHost host) {
        super(host, "01", "900012");
    }

    @Override
    public String getCharset() {
        return "appOrder/qryWgOrderDetail";

    }

}
