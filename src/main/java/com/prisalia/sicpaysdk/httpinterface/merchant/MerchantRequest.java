/*
 * Base for merchant requests: buildRequest creates a fresh EncryptedXmlRequest from the stored
 * agencyId, msgType, tranCode and requestId, and onResponse hands subclasses only the reply's body
 * object.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.text.TextUtils;

import com.prisalia.base.LoadingHost;
import com.prisalia.http.HttpResponse;
import com.prisalia.http.RequestParams;
import com.prisalia.http.net.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class MerchantRequest extends BaseRequest {

    String agencyId;
    String msgType;
    String tranCode;
    String requestId;

    public MerchantRequest(LoadingHost host, String agencyId, String msgType, String tranCode) {
        super(host);
        this.agencyId = agencyId;
        this.msgType = msgType;
        this.tranCode =tranCode;
    }

    @Override
    public void onResponse(JSONObject obj) {
        JSONObject bodyO = obj.optJSONObject("body");
        // A missing or empty body becomes a new empty JSONObject, so handleBody never receives
        // null.
        if (bodyO == null || bodyO.length() <= 0) {
            bodyO = new JSONObject();
        }
        handleBody(bodyO);
    }

    public abstract void handleBody(JSONObject json);

    @Override
    public HttpResponse getResponse() {
        return new MerchantResponseBean(host.getContext());
    }

    /**
     * Stored only; it takes effect on the next buildRequest, which copies the value into a new
     * builder.
     */
    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Splits on '&' and each piece at its first '=', e.g. "a=1&b=x=y" gives a→1 and b→x=y; a
     * repeated key keeps its last value, and every piece must contain '='.
     */
    public Map parseQuery(String url) {
        Map map = new HashMap();
        String data[] = url.split("&");
        for (int i = 0; i < data.length; i++) {
            int index = data[i].indexOf('=');
            map.put(data[i].substring(0, index), data[i].substring(index + 1, data[i].length()));
        }
        return map;
    }

    @Override
    protected RequestParams buildRequest() {
        EncryptedXmlRequest b = new EncryptedXmlRequest(host.getContext(), getCharset(), agencyId, msgType, tranCode);
        // Without a preset id, the current time in milliseconds becomes reqMsgId.
        if (TextUtils.isEmpty(requestId)) {
            b.setRequestId(String.valueOf(System.currentTimeMillis()));
        } else {
            b.setRequestId(requestId);
        }
        return b;
    }
}
