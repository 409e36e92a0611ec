/*
 * Retrofit converter that reads the body as text, checks its result code and returns the parsed
 * JSONObject cast to T. A code outside 0 to 9 becomes a ResultException, and a JSONException
 * during parsing yields null.
 */
package com.dratetix.yjg.net.util;

import com.dratetix.yjg.net.base.BaseResultData;
import com.dratetix.yjg.net.exception.ResultException;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * 继承Converter<ResponseBody, T>定制自己的Converter
 */
public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    /**
     * 定制自己的Converter，主要是改写其中的异常部分，
     */
    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        // string() consumes the body, so it can be read only once here.
        String jsonStr = responseBody.string();
        JSONObject response = null;

        try {
            try {
                BaseResultData bean = new BaseResultData(jsonStr);
                // Codes 0 to 9 are accepted, e.g. 1 or 3 return the JSON while 12 or -1 throw.
                // This is wider than HttpResultFunc, which accepts only "1".
                if (Integer.parseInt(bean.getResultCode()) >= 0 && Integer.parseInt(bean.getResultCode()) < 10 &&
                        Integer.parseInt(bean.getResultCode()) != 2002) {
                    response = NBSJSONObjectInstrumentation.init(jsonStr);
                    return  (T) response;
                } else {
                    int resultCode = Integer.parseInt(bean.getResultCode());
                    String resultDesc = bean.getResultDesc();
                    throw new ResultException(resultCode, resultDesc);
                }


            } catch (JSONException e) {
                // 解析失败时返回null
            }
            return (T) response;

        } catch (NullPointerException ne) {
            throw new NullPointerException();
        }
    }


}
