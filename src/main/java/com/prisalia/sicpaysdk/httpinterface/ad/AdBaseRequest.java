/*
 * Base for ad requests: getResponse is overridden so every subclass parses its reply with a new
 * AdResponse.
 */
package com.prisalia.sicpaysdk.httpinterface.ad;

import com.prisalia.base.LoadingHost;
import com.prisalia.http.HttpResponse;
import com.prisalia.http.net.BaseRequest;

public abstract class AdBaseRequest extends BaseRequest {
    public AdBaseRequest(LoadingHost host) {
        super(host);
    }

    @Override
    public HttpResponse getResponse() {
        return new AdResponse();
    }
}
