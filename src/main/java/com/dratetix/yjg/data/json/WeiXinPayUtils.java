package com.dratetix.yjg.data.json;

import com.bellavio.library.bean.WeiXinPrePayBean;
import com.tencent.mm.sdk.modelpay.PayReq;

/** Turns the backend's WeChat prepay parameters (its jsApiJson) into the request the WeChat app takes. */
public final class WeiXinPayUtils {

    private WeiXinPayUtils() {
    }

    public static PayReq buildPayReq(WeiXinPrePayBean.JsApiJson json) {
        PayReq req = new PayReq();
        req.appId = json.getAppid();
        req.partnerId = json.getPartnerid();
        req.prepayId = json.getPrepayid();
        req.nonceStr = json.getNoncestr();
        req.timeStamp = json.getTimestamp();
        req.packageValue = json.getPackage_();
        req.sign = json.getSign();
        return req;
    }
}
