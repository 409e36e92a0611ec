/*
 * Abstract request that passes the host to com.prisalia.http.net.BaseRequest and overrides
 * getCharset to return null.
 */
package com.prisalia.sicpaysdk.httpinterface.request;

import com.prisalia.base.LoadingHost;

public abstract class AbstractHttpRequest extends
        com.prisalia.http.net.BaseRequest {

    public AbstractHttpRequest(LoadingHost host) {
        super(host);
    }

    @Override
    public String getCharset() {
        return null;
    }


}
