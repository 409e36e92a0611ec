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

    /**
     * The one setting that points the app's base addresses at another backend: the system property
     * {@code yjg.backend} (for example {@code http://127.0.0.1:8765}). When it is set, the scheme, host
     * and port of {@code url} are replaced by it and the path is kept; otherwise {@code url} is returned.
     */
    public static String resolve(String url) {
        String backend = System.getProperty("yjg.backend");
        if (backend == null || backend.isEmpty() || url == null) {
            return url;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^[a-zA-Z]+://[^/]*").matcher(url);
        return m.find() ? backend.replaceAll("/+$", "") + url.substring(m.end()) : url;
    }
}
