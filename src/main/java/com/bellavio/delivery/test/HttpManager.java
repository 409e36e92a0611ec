/*
 * Sends form-encoded HTTP POST requests and returns the response body as a string. getRequestData
 * turns the parameter map into a URL-encoded body. HttpURLConnectionPost resolves the path through
 * HttpConfig, opens the connection through NBSInstrumentation, writes that body and reads the
 * reply. A 200 reply returns its text and a 500 reply returns a fixed JSON error with resultCode
 * "0". Any exception also returns that JSON error, and any other status returns "". All members
 * are static and no state is shared between calls.
 */
package com.bellavio.delivery.test;

import android.util.Log;

import com.bellavio.library.net.data.HttpConfig;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpManager {

    public final static String CHARSET = "utf-8";
    private static final String TAG = "HttpManager";
    /**
     * 60 * 1000 ms = 60 seconds, applied separately to connecting and to reading.
     */
    private static final int TIME_OUT = 60 * 1000;   //超时时间

    /**
     * Uses the default 60-second connect and read timeout.
     */
    public static String HttpURLConnectionPost(String path, Map<String, String> params) {
        return HttpURLConnectionPost(path, params, TIME_OUT);
    }

    /**
     * Blocks the calling thread for up to timeout while connecting and again while reading, so a
     * slow server can hold the caller for about twice the timeout.
     */
    public static String HttpURLConnectionPost(String path, Map<String, String> params, int timeout) {
        String resultStr = "";
        StringBuffer param = getRequestData(params);   //存放参数
        HttpURLConnection httpconn = null;  //http连接
        BufferedReader reader = null;   //获取返回的流  
        PrintWriter out = null;
        StringBuffer buffer = new StringBuffer();

        try {
            // A path that HttpConfig.resolve cannot turn into a valid URL throws here and ends in
            // the catch branch's error JSON.
            URL url = new URL(HttpConfig.resolve(path));
            httpconn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            httpconn.setDoInput(true);
            httpconn.setDoOutput(true);
            httpconn.setConnectTimeout(timeout);
            httpconn.setReadTimeout(timeout);
            httpconn.setRequestMethod("POST");
            httpconn.setUseCaches(false);// 忽略缓存
            httpconn.setInstanceFollowRedirects(true);
            httpconn.setRequestProperty("Content-type", "Application/x-www-form-urlencoded");
            // The length is taken from getBytes() in the platform default charset, which is also
            // what the PrintWriter uses, so the header matches the bytes written.
            httpconn.setRequestProperty("Content-Length", String.valueOf(param.toString().getBytes().length));
            httpconn.setRequestProperty("Connection", "Keep-Alive");// 维持长连接	
            httpconn.setRequestProperty("Charset", "UTF-8");
            // Headers, method and timeouts must all be set before this call, because the
            // connection rejects such changes once it is connected.
            httpconn.connect();

            out = new PrintWriter(httpconn.getOutputStream());
            out.write(param.toString());
            out.flush();

            int code = httpconn.getResponseCode(); // 获取服务端响应码
            if (code == HttpURLConnection.HTTP_OK) {
                InputStreamReader inStream = new InputStreamReader(httpconn.getInputStream(), "UTF-8");
                reader = new BufferedReader(inStream);
                String line = null;
                // readLine strips line breaks, so a body "a\nb" is returned as "ab".
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                resultStr = buffer.toString();
                Log.i(TAG, "返回JSON:" + resultStr);
            } else {
                // Only a 500 status gets the error JSON; other statuses such as 404 leave
                // resultStr as "".
                if (code == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    resultStr = "{\"Response\":{\"resultCode\":\"0\",\"resultDesc\":\"服务器繁忙\"},\"actionType\":\"ConnectException\"}";
                }
            }

        } catch (Exception e1) {
            // Timeouts, unknown hosts and read failures are all converted into this JSON instead
            // of being thrown to the caller.
            resultStr = "{\"Response\":{\"resultCode\":\"0\",\"resultDesc\":\"异常捕获\"},\"actionType\":\"ConnectException\"}";
        } finally {
            // An IOException while closing replaces even a successful response with the error
            // JSON.
            try {
                if (httpconn != null) {
                    httpconn.disconnect();
                }
                if (out != null) {
                    out.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                resultStr = "{\"Response\":{\"resultCode\":\"0\",\"resultDesc\":\"异常捕获\"},\"actionType\":\"ConnectException\"}";
            }

        }
        return resultStr;
    }

    /** 
    * 将请求参数转换成StringBuffer 
    */
    private static StringBuffer getRequestData(Map<String, String> params) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            // Each entry becomes key=value&, and only the value is URL-encoded. For example, {a:"x
            // y"} becomes "a=x+y&".
            for (Map.Entry<String, String> entry : params.entrySet()) {
                stringBuffer.append(entry.getKey())
                    .append("=")
                    .append(URLEncoder.encode(entry.getValue(), CHARSET))
                    .append("&");
            }
            // Removes the trailing "&". For an empty map the length is 0, so this throws, and the
            // catch returns an empty buffer. A null value throws inside encode, leaving only the
            // entries appended before it.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer;
    }
}
