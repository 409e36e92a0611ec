/*
 * Queries stored image information for the merchant number read from SdkRuntimeInfo. It uses the
 * "appMerchant/qryImageInfo" path and the "01"/"100010" codes, and goes through the encrypted
 * image request base.
 */
package com.prisalia.sicpaysdk.httpinterface.image;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;
import com.prisalia.utils.SdkRuntimeInfo;

public abstract class QueryImageInfoRequest extends ImageBaseRequest {

    public QueryImageInfoRequest(LoadingHost host){
        super(host, "01", "100010");

    }

    @Override
    public String getCharset() {
        return "appMerchant/qryImageInfo";
    }

    @Override
    public ContentValues getParamValues() {
        ContentValues params = new ContentValues();
        params.put("merchantId", SdkRuntimeInfo.getCielMerchNo(host.getContext()));
        return params;
    }
}
