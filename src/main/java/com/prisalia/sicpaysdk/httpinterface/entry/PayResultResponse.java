/*
 * Parses payment-result replies that arrive as XML. setContent converts a non-numeric body to JSON
 * with XmlToJson and unwraps a top-level root element. parseJson reads the fields only after
 * RequestBuilder.verifySign passes with the merchant key. Success needs both a valid signature and
 * resp_code "00". A bare numeric body, an exception or a bad signature all end with status "1".
 */
package com.prisalia.sicpaysdk.httpinterface.entry;

import android.text.TextUtils;

import com.prisalia.http.net.RequestBuilder;
import com.prisalia.http.net.ResponseParser;
import com.prisalia.sicpaysdk.MerchantConfig;

import java.io.InputStream;

import org.json.JSONObject;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

public class PayResultResponse extends ResponseParser {
    public PayResultResponse() {
        super();
    }

    @Override
    public void setStream(InputStream stream) {
        setContent(readStream(stream));
    }

    @Override
    public void setContent(String content) {
        try {
            // json and success are reset first, so a reused parser does not keep the result of a
            // previous reply.
            json = new JSONObject();
            success = false;
            if (TextUtils.isEmpty(content) || !TextUtils.isDigitsOnly(content)) {
                json = new XmlToJson.Builder(content).build().toJson();
                // A reply without a root element goes to parseJson exactly as converted.
                if(json!=null && json.has("root"))
                    json = json.optJSONObject("root");
                parseJson();
            } else {
                this.content = content;
                this.status = "1";
                this.rawBody = content;
            }
        } catch (Exception e) {
            this.status = "1";
            this.success = false;
            this.content = e.getMessage();
        }
    }

    @Override
    public void parseJson() {
        if (json == null) {
            status = "1";
            content = "response is empty";
            success = false;
        } else {
            // The signature is checked before any field is read. A reply that fails verification
            // reports "sign error" and never reaches the resp_code test.
            if(RequestBuilder.verifySign(json, MerchantConfig.getMerchantKey(null))){
                rawBody = json.optString("resp_code");
                content = json.optString("resp_desc");
                if ("00".equals(rawBody)) {
                    status = "0";
                    success = true;
                } else {
                    status = "1";
                    success = false;
                }
            }else{
                content = "sign error";
                status = "1";
                success = false;
            }
        }

    }
}
