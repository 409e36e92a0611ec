package com.bellavio.microbusiness.net.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result code and description of a backend answer, read from its envelope
 * {"Response":{"resultCode":..,"resultDesc":..}}.
 */
public class BaseResultData {

    private String resultCode;
    private String resultDesc;

    public BaseResultData(String json) throws JSONException {
        JSONObject response = new JSONObject(json).getJSONObject("Response");
        resultCode = response.optString("resultCode");
        resultDesc = response.optString("resultDesc");
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }
}
