/*
 * Rx mapping step that passes a response through unchanged, unless its result code is not "1", in
 * which case it throws ResultException.
 */
package com.dratetix.yjg.net.util;

import android.text.TextUtils;

import com.dratetix.yjg.net.base.BaseResultData;
import com.dratetix.yjg.net.exception.ResultException;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

import rx.functions.Func1;

public class HttpResultFunc implements Func1<JSONObject,JSONObject> {
    @Override
    public JSONObject call(JSONObject response) {
        System.out.println("HttpResultFunc");

        BaseResultData resultData = new BaseResultData(!(response instanceof JSONObject) ? response.toString()
                : NBSJSONObjectInstrumentation.toString(response));
        // The code is compared as a string, so "01" fails and is thrown as code 1. A failing code
        // that isn't numeric makes parseInt throw NumberFormatException instead.
        if (!TextUtils.equals("1", resultData.getResultCode())) {//有异常
            throw new ResultException(Integer.parseInt(resultData.getResultCode()), resultData.getResultDesc());
        }

        return response;
    }
}
