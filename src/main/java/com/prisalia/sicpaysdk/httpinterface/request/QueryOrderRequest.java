package com.prisalia.sicpaysdk.httpinterface.request;

import com.prisalia.base.LoadingHost;
import com.prisalia.http.net.BaseRequest;

/**
 * Asks the gateway for the state of a scan-to-pay order; the reply carries it under "order"
 * (PayStatus 1 paid, 2 failed with ErrMsg).
 */
public abstract class QueryOrderRequest extends BaseRequest {

    public QueryOrderRequest(LoadingHost host) {
        super(host);
        setShowLoading(false);
    }

    @Override
    public String getCharset() {
        return "queryOrder.do";
    }
}
