/*
 * Sends a form-encoded POST through HttpURLConnection and returns the response body as a single
 * string. The short overload supplies the 60-second timeout. The full overload builds the body
 * from the map with getRequestData, resolves the path through HttpConfig, writes the body and
 * reads the reply line by line. Nothing is thrown to the caller: a 500 reply or any exception
 * yields a fixed JSON string with resultCode "0" and actionType "ConnectException", so callers can
 * parse every result the same way.
 */
package com.bellavio.microbusiness.test;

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

/**
 * HTTP访问
 *
 */
public class HttpManager {

    private static final String TAG = "HttpManager";
    /**
     * 60 seconds in milliseconds, passed to setConnectTimeout and setReadTimeout.
     */
    private static final int TIME_OUT = 60 * 1000;   //超时时间
    public static final String CHARSET = "utf-8";

    /**
     * 使用默认超时时间的POST请求
     *
     * @param path          请求路径
     * @param requestParams 存储的参数内容
     * @return 返回的数据
     */

    public static String HttpURLConnectionPost(String path, Map<String, String> requestParams) {

        return HttpURLConnectionPost(path, requestParams, TIME_OUT);
    }

    /**
     * 指定超时时间的POST请求
     *
     * @param path          请求路径
     * @param requestParams 存储的参数内容
     * @param timeout       连接超时时间，可自行设置
     * @return 返回的数据
     */

    public static String HttpURLConnectionPost(String path, Map<String, String> requestParams, int timeout) {
        HttpURLConnection conn = null;
        PrintWriter out = null;
        BufferedReader reader = null;
        // Stays empty for any status other than 200 and 500, so callers get "" in that case.
        String response = "";
        //请求参数
        StringBuffer buffer = getRequestData(requestParams);
        //保存返回的数据
        StringBuffer responseResult = new StringBuffer();
        try {

            URL url = new URL(HttpConfig.resolve(path));
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            //设置是否允许读取：
            conn.setDoInput(true);
            //设置是否允许写出：
            conn.setDoOutput(true);
            //设置连接超时时间
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            //设置请求类型
            conn.setRequestMethod("POST");
            //不使用缓存
            conn.setUseCaches(false);
            //设置是否跟随重定向
            conn.setInstanceFollowRedirects(true);
            //设置通用的请求属性
            conn.setRequestProperty("Content-type", "Application/x-www-form-urlencoded");//设置请求体的类型是表单类型
            // Counts bytes in the platform default charset, which is also the charset PrintWriter
            // uses when it writes the body below.
            conn.setRequestProperty("Content-Length", String.valueOf(buffer.toString().getBytes().length));//请求体的长度
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.connect();
            out = new PrintWriter(conn.getOutputStream());
            out.write(buffer.toString()); //发送数据
            out.flush();
            //得到响应码
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStreamReader isr = new InputStreamReader(conn.getInputStream(), "UTF-8");
                reader = new BufferedReader(isr);
                String line;
                // readLine strips line breaks, so a multi-line body is joined into one line with
                // no separators.
                while ((line = reader.readLine()) != null) {
                    responseResult.append(line);
                }

                response = responseResult.toString();
                Log.i(TAG, "返回JSON:" + response);
            } else if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                response = "{\"Response\":{\"resultCode\":\"0\",\"resultDesc\":\"服务器繁忙\"},\"actionType\":\"ConnectException\"}";
            }
        } catch (Exception e) {
            // Covers a bad URL, a timeout and a read failure alike by replacing any partial result
            // with the fixed error JSON.
            response = "{\"Response\":{\"resultCode\":\"0\",\"resultDesc\":\"异常捕获\"},\"actionType\":\"ConnectException\"}";
        } finally {
            try {
                if (conn != null)
                    conn.disconnect();

                if (out != null)
                    out.close();
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Even when a full response was already read, a failure while closing the writer
                // or reader returns the error JSON instead.
                return "{\"Response\":{\"resultCode\":\"0\",\"resultDesc\":\"异常捕获\"},\"actionType\":\"ConnectException\"}";
            }
        }
        return response;
    }


    /**
     * 拼接请求体中的参数；将map中的key、value取出放入stringBuffer中
     *
     * @param map 要提交的数据
     * @return 拼接好的请求体
     */
    private static StringBuffer getRequestData(Map<String, String> map) {

        // Each entry becomes key=encodedValue&. For example, {a="1 2", b="x"} gives "a=1+2&b=x"
        // once the trailing & is removed. Order follows the map's iteration order. Only values are
        // URL-encoded; keys go in as given.
        StringBuffer stringBuffer = new StringBuffer();        //存储封装好的请求体信息
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                stringBuffer.append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue(), CHARSET))
                        .append("&");
            }
            // With an empty map this deletes index -1 and throws StringIndexOutOfBoundsException,
            // which the catch swallows, so the body stays empty. A null value throws inside the
            // loop instead, leaving the body ending at that entry's key and "=".
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);    //删除最后的一个"&"

        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer;
    }

}
