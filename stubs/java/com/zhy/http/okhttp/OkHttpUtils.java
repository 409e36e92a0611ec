package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

/**
 * Stand-in for okhttputils' OkHttpUtils (not served): keeps the client that the app hands it.
 */
public class OkHttpUtils {

    private static OkHttpClient client;

    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
        return new OkHttpUtils();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }
}
