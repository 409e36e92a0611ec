package com.bellavio.library.net.data;

/**
 * @描述：网络门面模式类型参数
 */

public class HttpConfig {

    /**
     * Keys for HttpFactory.getHttp; only HTTPURLCONNECTION yields a non-null client.
     */
    public final static String HTTPURLCONNECTION = "HttpURLConnection";

    public final static String OKHTTP = "OkHttp";

    public final static String RETROFIT = "Retrofit";
}
