package com.prisalia.sicpaysdk.httpinterface.entry;

import com.prisalia.base.LoadingHost;
import com.prisalia.http.HttpResponse;
import com.prisalia.http.net.BaseRequest;

/**
 * A request to the gateway's entry interfaces: signed parameters out, a signed XML reply back,
 * read by {@link PayResultResponse}.
 */
public abstract class EntryBaseRequest extends BaseRequest {

    public EntryBaseRequest(LoadingHost host) {
        super(host);
    }

    @Override
    public HttpResponse getResponse() {
        return new PayResultResponse();
    }
}
