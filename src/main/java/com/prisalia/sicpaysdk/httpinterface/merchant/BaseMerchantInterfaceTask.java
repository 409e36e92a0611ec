/*
 * Base for merchant request tasks. It keeps an agency code, message type, business code and
 * optional message id, and getRequestBean turns them into a MerchantRequstBean for the endpoint
 * given by InterfaceName. Responses are parsed by MerchantResponseBean. On success, SuccCallBack
 * takes the "body" object out of the reply and hands it to the subclass's SuccWithBody.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.text.TextUtils;

import com.prisalia.base.FormInterface;
import com.prisalia.http.HttpRequestBean;
import com.prisalia.http.HttpResponseBean;
import com.prisalia.http.Interface.BaseHttpInterfaceTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商戶體系接口
 */
abstract public class BaseMerchantInterfaceTask extends BaseHttpInterfaceTask {
    /**
     * These values become the agencyId, msgType, tranCode and reqMsgId entries of the request
     * header.
     */
    String merchantCode;
    String messageType;
    String businessCode;
    String messageId;

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public BaseMerchantInterfaceTask(FormInterface baseForm, String merchantCode, String messageType, String businessCode) {
        super(baseForm);
        this.merchantCode = merchantCode;
        this.messageType = messageType;
        this.businessCode = businessCode;
    }

    /**
     * optJSONObject returns null when "body" is missing or is not an object, so SuccWithBody must
     * handle a null argument.
     */
    @Override
    public void SuccCallBack(JSONObject callBack) {
        JSONObject body = callBack.optJSONObject("body");
        SuccWithBody(body);
    }

    abstract public void SuccWithBody(JSONObject body);

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Splits a&b style data on '&' and cuts each piece at its first '='. For example, "a=1&b=x=y"
     * gives {a=1, b=x=y}. A repeated key keeps its last value. A piece with no '=' gets index -1,
     * and substring(0, -1) then throws StringIndexOutOfBoundsException.
     */
    public Map parseMap(String data) {
        Map<String, String> map = new HashMap<String, String>();

        String[] string;
        string = data.split("&");
        for (int i = 0; i < string.length; i++) {
            int index = string[i].indexOf('=');
            String key = string[i].substring(0, index);
            String value = string[i].substring(index + 1, string[i].length());
            map.put(key, value);
        }

        return map;
    }

    @Override
    public HttpResponseBean getHttpResponseBean() {
        return new MerchantResponseBean(mBaseForm.getContext());
    }

    /**
     * A message id is only used if setMessageId runs before this method.
     */
    @Override
    protected HttpRequestBean getRequestBean() {
        MerchantRequstBean nBean = new MerchantRequstBean(mBaseForm.getContext(), InterfaceName(), merchantCode, messageType, businessCode);
        // When no id is set, the current time in milliseconds is used, so two requests built in
        // the same millisecond share an id.
        if (TextUtils.isEmpty(messageId)) {
            nBean.setMessageId(String.valueOf(System.currentTimeMillis()));
        } else {
            nBean.setMessageId(messageId);
        }
        return nBean;
    }
}
