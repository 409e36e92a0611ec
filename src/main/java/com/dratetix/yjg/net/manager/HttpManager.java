package com.dratetix.yjg.net.manager;

import com.bellavio.library.net.data.HttpConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts a form to the token service over HttpURLConnection and gives back the body as text
 * ("" on any failure: a non-2xx status or an I/O error).
 */
public class HttpManager {

    public static final String CHARSET = "utf-8";
    private static final int TIME_OUT = 30000;

    private HttpManager() {
    }

    public static String HttpURLConnectionPost(String url, Map<String, String> params) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(HttpConfig.resolve(url)).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
            byte[] body = formBody(params).getBytes(CHARSET);
            conn.setRequestProperty("Content-Length", String.valueOf(body.length));
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                return "";
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString(CHARSET);
        } catch (IOException e) {
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** "k1=v1&k2=v2" with keys and values URL-encoded; null values are sent empty. */
    static String formBody(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), CHARSET)).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), CHARSET));
            }
        }
        return sb.toString();
    }
}
