/*
 * Turns a raw HTTP response body into a JSONObject returned as T, but only after the body's result
 * code passes a check. A failing code is thrown as ResultException carrying the code and
 * description, so callers get it as an error rather than as data.
 */
package com.bellavio.microbusiness.net.util;

import com.bellavio.library.net.exception.ResultException;
import com.bellavio.microbusiness.net.base.BaseResultData;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * 自定义响应结果类型转换器
 */

public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public JsonResponseBodyConverter() {
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = value.string();
        JSONObject jsonObject = null;
        try {
            BaseResultData baseResultData = new BaseResultData(response);
            // Codes 0 through 9 pass, while -1 or 15 is thrown with its description. A result code
            // that is not an integer makes parseInt throw NumberFormatException out of this
            // method.
            if (Integer.parseInt(baseResultData.getResultCode()) < 0 ||
                    Integer.parseInt(baseResultData.getResultCode()) >= 10 ||
                    Integer.parseInt(baseResultData.getResultCode()) == 2002) {
                throw new ResultException(Integer.parseInt(baseResultData.getResultCode()), baseResultData.getResultDesc());
            } else {
                jsonObject = NBSJSONObjectInstrumentation.init(response);
            }
        } catch (NullPointerException nullPointerException) {
            throw new NullPointerException();
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return (T) jsonObject;
    }
}
