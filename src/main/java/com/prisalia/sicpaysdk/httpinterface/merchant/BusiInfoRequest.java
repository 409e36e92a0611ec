/*
 * Submits business rate settings. submitParams stores a RateInfo, sets a time-based message id and
 * executes the request. getParamValues maps the RateInfo fields, plus its XML list, into request
 * fields.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;
import com.prisalia.sicpaysdk.httpinterface.request.BaseRequest;
import com.prisalia.utils.UiHelper;

public abstract class BusiInfoRequest extends BaseRequest {

    RateInfo params;

    public BusiInfoRequest(LoadingHost host) {
        super(host, "01", "100003");
    }

    public void submitParams(RateInfo params){
        this.params = params;
        // A null RateInfo only shows a toast. execute is skipped, so getParamValues never reads
        // the null field.
        if(params==null){
            UiHelper.showErrorToast(host.getContext(), "params error");
        }else{
            setPresetMsgId(String.valueOf(System.currentTimeMillis()));
            execute();
        }
    }

    @Override
    public String getCharset() {
        return "appMerchant/busiInfo";
    }

    @Override
    public ContentValues getParamValues() {
        ContentValues params = new ContentValues();
        params.put("merchantId", this.params.rateId);
        // cycleValue, allotFlag and handleType are sent as Integer values, while merchantId and
        // busiList are put as given.
        params.put("cycleValue", Integer.valueOf(this.params.rateDuration));
        params.put("allotFlag", Integer.valueOf(this.params.rateLevel));
        params.put("handleType", Integer.valueOf(this.params.rateStatus));
        params.put("busiList", this.params.toXml());
        return params;
    }
}
