/*
 * Base for image requests. buildRequest swaps in an EncryptedRequest as the request parameters,
 * passing getCharset as its apiPath along with the inherited version and serviceCode.
 */
package com.prisalia.sicpaysdk.httpinterface.image;

import android.text.TextUtils;

import com.prisalia.base.LoadingHost;
import com.prisalia.http.RequestParams;
import com.prisalia.sicpaysdk.httpinterface.request.BaseRequest;

public abstract class ImageBaseRequest extends BaseRequest {

    public ImageBaseRequest(LoadingHost host, String tranCode, String service) {
        super(host, tranCode, service);
    }

    @Override
    protected RequestParams buildRequest() {
        EncryptedRequest params = new EncryptedRequest(host.getContext(),
                getCharset(),
                version,
                serviceCode);
        // A preset message id is reused when one is set; otherwise the current time in
        // milliseconds becomes reqMsgId. The same id is passed to the parameters object.
        if(TextUtils.isEmpty(presetMsgId)) {
            reqMsgId = String.valueOf(System.currentTimeMillis());
        }else{
            reqMsgId = presetMsgId;
        }
        params.setReqMsgId(reqMsgId);
        return params;
    }


}
