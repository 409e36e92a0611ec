/*
 * Request with service code "100008" and getCharset string "appOrder/qryWgOrder". It defines no
 * parameters here.
 */
package com.prisalia.sicpaysdk.httpinterface.request;

import com.prisalia.base.LoadingHost;

public abstract class QueryWgOrderRequest extends BaseRequest {


    public QueryWgOrderRequest(LoadingHost host) {
        super(host, "01", "100008");
    }

    @Override
    public String getCharset() {
        return "appOrder/qryWgOrder";
    }

}
