package com.prisalia.sicpaysdk.httpinterface.image;

import android.text.TextUtils;

import com.prisalia.base.LoadingHost;
import com.prisalia.http.RequestParams;
import com.prisalia.sicpaysdk.httpinterface.request.SdkBaseRequest;

public abstract class ImageBaseRequest extends SdkBaseRequest {

    public ImageBaseRequest(LoadingHost host, String tranCode, String service) {
        super(host, tranCode, service);
    }

    @Override
    protected RequestParams createHttpRequest() {
        EncryptedRequest params = new EncryptedRequest(host.getContext(),
                getApiPath(),
                version,
                serviceCode);
        if(TextUtils.isEmpty(presetMsgId)) {
            reqMsgId = String.valueOf(System.currentTimeMillis());
        }else{
            reqMsgId = presetMsgId;
        }
        params.setReqMsgId(reqMsgId);
        return params;
    }


}
