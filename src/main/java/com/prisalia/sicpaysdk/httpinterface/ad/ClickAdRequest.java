/*
 * Ad click request that posts to "comm/ClickAdPut.do" without a loading indicator. On reply it
 * calls onResponse only when the response succeeded.
 */
package com.prisalia.sicpaysdk.httpinterface.ad;

import com.prisalia.base.LoadingHost;
import com.prisalia.http.HttpResponse;

import org.json.JSONObject;

public abstract class ClickAdRequest extends AdBaseRequest {


    public ClickAdRequest(LoadingHost host){
        super(host);
        setShowLoading(false);
    }

    @Override
    public String getCharset() {
        return "comm/ClickAdPut.do";
    }


    @Override
    public void setResponse(HttpResponse response) {
        host.dismissLoading();
        JSONObject jsonObject = response.getJson();
        if(response.isSuccess()) {
            onResponse(jsonObject);
        }else if(!"100026".equals(response.getRawBody())){
            showErrorMessage();
        }
    }


}
