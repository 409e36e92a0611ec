/*
 * Parses ad endpoint replies. setStream reads the body into a string and passes it to setContent.
 * An all-digit body is kept as a bare value with status "1". Any other body is parsed as JSON and
 * checked by parseJson. Success holds only when the JSON code field equals "0000"; every other
 * path leaves status "1" and success false.
 */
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

            // Empty bodies are sent to the JSON branch explicitly, because isDigitsOnly would
            // accept an empty string.
            if (TextUtils.isEmpty(content) || !TextUtils.isDigitsOnly(content)) {
                json = NBSJSONObjectInstrumentation.init(content);
                success = false;
                parseJson();
            } else {
                // A body such as "500" is stored whole in content and in rawBody with status "1";
                // success is not set on this path.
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
            rawBody = json.optString("code");
            content = json.optString("desc");
            if ("0000".equals(rawBody)) {
                status = "0";
                success = true;
            } else {
                status = "1";
                success = false;
            }

        }

    }
}
