package com.dratetix.yjg.net.base;

import org.json.JSONObject;

/**
 * The envelope of the token service's answers, {"Response": {"resultCode", "resultDesc",
 * "resultData"}} (an answer without "Response" is read at its top level). A body that is not
 * JSON leaves every part null.
 */
public class BaseResultData {

    private String resultCode;
    private String resultDesc;
    private Object resultData;

    public BaseResultData(String json) {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject response = root.optJSONObject("Response");
            if (response == null) {
                response = root;
            }
            resultCode = response.isNull("resultCode") ? null : response.optString("resultCode");
            resultDesc = response.isNull("resultDesc") ? null : response.optString("resultDesc");
            resultData = response.isNull("resultData") ? null : response.opt("resultData");
        } catch (Exception e) {
            // not JSON: nothing to read
        }
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public Object getResultData() {
        return resultData;
    }
}
