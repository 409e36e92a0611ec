package com.prisalia.sicpaysdk.httpinterface.ad;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.prisalia.http.net.ResponseParser;

import java.io.InputStream;

@NBSInstrumented
public class AdResponse extends ResponseParser {

    public AdResponse() {
        super();
    }

    @Override
    public void setStream(InputStream stream) {
        setContent(readStream(stream));
    }

    @Override
    public void setContent(String content) {
        try {

            if (TextUtils.isEmpty(content) || !TextUtils.isDigitsOnly(content)) {
                json = NBSJSONObjectInstrumentation.init(content);
                success = false;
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
            code = json.optString("code");
            message = json.optString("desc");
            if ("0000".equals(code)) {
                resultCode = "0";
                success = true;
            } else {
                resultCode = "1";
                success = false;
            }

        }

    }
}
