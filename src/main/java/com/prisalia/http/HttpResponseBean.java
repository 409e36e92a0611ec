package com.prisalia.http;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * A parsed server reply of an {@link HttpTaskHandler}'s request.
 */
public interface HttpResponseBean {
    void init(InputStream reponseInputStream);

    void init(String reponseStr);

    void progress(int progress);

    String getResponseMessage();

    JSONObject getResponseData();

    String getResponseCode();

    boolean isSuccess();

    int totalCount();
}
