/*
 * Ad query request whose getCharset supplies the "comm/QueryAdPut.do" path; reply parsing comes
 * from AdBaseRequest.
 */
package com.prisalia.sicpaysdk.httpinterface.ad;

import com.prisalia.base.LoadingHost;

public abstract class QueryAdRequest extends AdBaseRequest {
    public QueryAdRequest(LoadingHost host) {
        super(host);
    }

    @Override
    public String getCharset() {
        return "comm/QueryAdPut.do";
    }
}
