/*
 * Pre-pay order request on the "appOrder/prePay" path, built with the "01" and "100003" codes. It
 * holds an optional remark, empty by default, for subclasses.
 */
package com.prisalia.sicpaysdk.httpinterface.entry;

import com.prisalia.base.LoadingHost;
import com.prisalia.sicpaysdk.httpinterface.request.BaseRequest;

public abstract class PrePayRequest extends BaseRequest {
    protected String remark = "";

    public PrePayRequest(LoadingHost host) {
        super(host, "01", "100003");
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getCharset() {
        return "appOrder/prePay";
    }
}
