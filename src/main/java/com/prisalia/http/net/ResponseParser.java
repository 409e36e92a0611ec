/*
 * Turns a server reply into a success flag, status, message and code for BaseRequest. setStream
 * reads the body and passes it to setContent. A body made only of digits is taken as a bare error
 * code; anything else is parsed as JSON and checked by parseJson. A reply succeeds only when its
 * signature verifies against the merchant key and resp_code is "00"; getRawBody then holds the
 * response code and getContent the description.
 */
package com.prisalia.http.net;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.prisalia.http.HttpResponse;
import com.prisalia.sicpaysdk.MerchantConfig;
import com.prisalia.utils.UiHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

@NBSInstrumented
public class ResponseParser implements HttpResponse {
    public static final String STATUS_SUCCESS = "0";
    public static final String STATUS_FAIL = "1";
    protected String errorCode;
    protected String errorMessage;
    protected String rawBody;
    protected String status;
    protected String content;
    protected JSONObject json;
    protected boolean success = false;

    /**
     * Joins lines without their line breaks, reading with the platform default charset. Returns ""
     * for a null stream or on any read error.
     */
    public static String readStream(InputStream is) {
        BufferedReader reader = null;
        StringBuffer stringBuffer = new StringBuffer();
        try {
            if (null != is) {
                reader = new BufferedReader(new InputStreamReader(is));

                String tempString = "";
                while ((tempString = reader.readLine()) != null) {
                    stringBuffer.append(tempString);
                }
                return stringBuffer.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setCode(int code) {
    }

    @Override
    public void setStream(InputStream in) {
        String str;
        try {
            str = HttpHelper.readStream(in);
        } catch (IOException e) {
            // An I/O failure gives a failed result, with the exception message as content and an
            // empty JSON object.
            json = new JSONObject();
            status = STATUS_FAIL;
            success = false;
            content = e.getMessage();
            return;
        }
        setContent(str);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.prisalia.http.HttpResponse#setContent(java.lang.String)
     */
    @Override
    public void setContent(String response) {
        try {
            UiHelper.discard("responseStr:", response);
            json = new JSONObject();
            success = false;
            // A non-empty all-digit body, for example "12345", is kept as content and raw body and
            // marked failed, so BaseRequest can localize it as a response code.
            if (!TextUtils.isEmpty(response) && TextUtils.isDigitsOnly(response)) {
                content = response;
                status = STATUS_FAIL;
                rawBody = response;
            } else {
                // A body that isn't valid JSON throws here and lands in the catch block, which
                // leaves success false and uses the parser's message as content.
                json = NBSJSONObjectInstrumentation.init(response);
                parseJson();
            }
        } catch (Exception e) {
            status = STATUS_FAIL;
            success = false;
            content = e.getMessage();
        }
    }

    protected void setResult(boolean success, String message) {
        content = message;
        // Assigns success and derives status from it in one step: true gives "0" and false gives
        // "1".
        status = (this.success = success) ? STATUS_SUCCESS : STATUS_FAIL;
    }

    @Override
    public JSONObject getJson() {
        return json;
    }

    @Override
    public String getRawBody() {
        return rawBody;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public int getCode() {
        return 0;
    }

    public void parseJson() {
        // errorCode is never assigned in this class. Even when a subclass sets it, the branches
        // below overwrite the result this block records.
        if (!TextUtils.isEmpty(errorCode)) {
            rawBody = errorCode;
            setResult(false, errorMessage);
        }
        if (json == null) {
            setResult(false, "response is empty");
        } else if (!RequestBuilder.verifySign(json, MerchantConfig.getMerchantKey(null))) {
            setResult(false, "sign error");
        } else {
            rawBody = json.optString("resp_code");
            content = json.optString("resp_desc");
            // For example, resp_code "00" with resp_desc "OK" gives success, status "0" and
            // content "OK"; resp_code "05" gives a failure with that description.
            if ("00".equals(rawBody)) {
                status = STATUS_SUCCESS;
                setResult(true, content);
            } else {
                setResult(false, content);
            }
        }
    }

}
