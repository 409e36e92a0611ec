/*
 * Parses a response body into a message, codes and JSON data, and decides whether the call
 * succeeded. A body of digits only is taken as a bare error code. Anything else is parsed as JSON
 * and its signature checked with checkSign and the merchant key; success is granted only when
 * resp_code is "00". The bean starts as failed until checkResponse grants success.
 */
package com.prisalia.http.Interface;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.prisalia.http.HttpResponseBean;
import com.prisalia.sicpaysdk.MerchantConfig;
import com.prisalia.utils.NotesUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class HttpResponseBeanIm implements HttpResponseBean {
    protected String message;

    protected String code;

    protected boolean isSuccess;

    protected JSONObject responseData;

    /**
     * 成功码
     */
    public static final String SUCCESS_CODE = "0";

    /**
     * 失败码
     */
    public static final String FAIL_CODE = "1";

    /**
     * Holds resp_code from the response, or the whole digit-only body; BaseHttpInterfaceTask reads
     * it to suppress the alert for one code.
     */
    protected String responseCode;
    
    
    /**
     * 默认返回失败
     */
    public HttpResponseBeanIm() {
        isSuccess = false;
    }

    @Override
    public void init(InputStream reponseInputStream) {
        // The stream is first read into one string; a null or failed stream gives an empty string,
        // which is then handled by the string path.
        init(getStreamString(reponseInputStream));
    }
    @Override
    public void init(String reponseStr) {
        try {
        	NotesUtil.log("responseStr:", reponseStr);
            // Resets data and success so a reused bean does not keep a previous result; if parsing
            // throws, responseData stays this empty object.
            responseData = new JSONObject();
            isSuccess = false;
            // Example: a body of "100026" sets message, responseCode and a failing code without
            // parsing JSON.
            if (!TextUtils.isEmpty(reponseStr) && TextUtils.isDigitsOnly(reponseStr)) {
                message = reponseStr;
                code = FAIL_CODE;
                responseCode = reponseStr;
            } else {
            	responseData = NBSJSONObjectInstrumentation.init(reponseStr);
                checkResponse();
            }
        } catch (Exception e) {
            code = FAIL_CODE;
            isSuccess = false;
            // Parse or check failures leave responseCode unchanged and report the exception
            // message.
            message = e.getMessage();
        }
    }

    @Override
    public void progress(int progress) {

    }
    
    @Override
    public String getResponseMessage() {
        return message;
    }

    @Override
    public JSONObject getResponseData() {
        return responseData;
    }

    @Override
    public String getResponseCode() {
        return responseCode;
    }

    @Override
    public boolean isSuccess() {
        return isSuccess;
    }

    @Override
    public int totalCount() {
        return 0;
    }

    public void checkResponse() {
        if (responseData == null) {
            setSuccess(false, "response is empty");
        } else if (!HttpRequestBeanIm.checkSign(responseData,
                MerchantConfig.getMerchantKey(null))) {
            setSuccess(false, "sign error");
        } else {
            responseCode = responseData.optString("resp_code");
            message = responseData.optString("resp_desc");
            // Only "00" counts as success, matching SUCCESS_CODE in BaseHttpInterfaceTask; the
            // internal code is then set to this class's own SUCCESS_CODE "0".
            if ("00".equals(responseCode)) {
                code = SUCCESS_CODE;
                setSuccess(true, message);
            } else {
                setSuccess(false, message);
            }
        }
    }

    public static String getStreamString(InputStream tInputStream) {
        if (tInputStream != null) {
            try {
                BufferedReader tBufferedReader = new BufferedReader(new InputStreamReader(tInputStream));
                StringBuffer tStringBuffer = new StringBuffer();
                String sTempOneLine = new String("");
                // readLine drops line breaks, so multi-line bodies are joined without separators;
                // the platform default charset decodes the bytes.
                while ((sTempOneLine = tBufferedReader.readLine()) != null) {
                    tStringBuffer.append(sTempOneLine);
                }
                return tStringBuffer.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 设置相应Bean是否成功
     *
     * @param isSuccess
     * @param message
     */
    protected void setSuccess(boolean isSuccess, String message) {
        this.message = message;
        this.code = isSuccess ? SUCCESS_CODE : FAIL_CODE;
        this.isSuccess = isSuccess;
    }
}
