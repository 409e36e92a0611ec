package com.prisalia.sicpaysdk.httpinterface.entry;

import com.prisalia.base.LoadingHost;
import com.prisalia.sicpaysdk.httpinterface.request.SdkBaseRequest;

public abstract class PrePayRequest extends SdkBaseRequest {
    protected String remark = "";

    public PrePayRequest(LoadingHost host) {
        super(host, "01", "100003");
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getApiPath() {
        return "appOrder/prePay";
    }
}
