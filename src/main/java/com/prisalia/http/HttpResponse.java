/*
 * Contract for an HTTP result: status code, success flag, body as text or JSON, and setters that
 * fill it from a stream or a string.
 */
package com.prisalia.http;

import java.io.InputStream;

import org.json.JSONObject;

public interface HttpResponse {
    int getCode();

    boolean isSuccess();

    /** json字符串转去json对象 */
    JSONObject getJson();

    /** json返回字符 */
    String getRawBody();

    void setStream(InputStream stream);

    String getContent();

    void setContent(String content);

    void setCode(int code);
}
