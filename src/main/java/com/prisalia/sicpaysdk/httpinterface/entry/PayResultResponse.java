package com.prisalia.sicpaysdk.httpinterface.entry;

import android.text.TextUtils;

import com.prisalia.http.net.RequestBuilder;
import com.prisalia.http.net.ResponseParser;
import com.prisalia.sicpaysdk.MerchantConfig;

import java.io.InputStream;

import org.json.JSONObject;

import xml.json.convert.parser.XmlParser;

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
            json = new JSONObject();
            success = false;
            if (TextUtils.isEmpty(content) || !TextUtils.isDigitsOnly(content)) {
                json = new XmlParser(content).parse().toJson();
                if(json!=null && json.has("root"))
                    json = json.optJSONObject("root");
                parseResult();
            } else {
                message = content;
                this.resultCode = "1";
                this.code = content;
            }
        } catch (Exception e) {
            this.resultCode = "1";
            this.success = false;
            this.message = e.getMessage();
        }
    }

    @Override
    public void parseResult() {
        if (json == null) {
            resultCode = "1";
            message = "response is empty";
            success = false;
        } else {
            if(RequestBuilder.verifySignature(json, MerchantConfig.getMerchantKey(null))){
                code = json.optString("resp_code");
                message = json.optString("resp_desc");
                if ("00".equals(code)) {
                    resultCode = "0";
                    success = true;
                } else {
                    resultCode = "1";
                    success = false;
                }
            }else{
                message = "sign error";
                resultCode = "1";
                success = false;
            }
        }

    }
}
