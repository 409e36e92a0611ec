/*
 * Sends form-encoded POST requests over HttpURLConnection and reports the outcome through a
 * BaseHttpCallback. getInstance returns one shared instance that is created lazily under a class
 * lock. requestParameter encodes the map with getRequestData and writes it as the body. It reads a
 * 200 response as text and passes it to onNext, and it turns any other status code or exception
 * into onError. onCompleted runs in the finally block after onNext or onError, and onStart is
 * never called here.
 */
package com.bellavio.library.net.manage;

import android.util.Log;

import com.bellavio.library.net.base.BaseHttpCallback;
import com.bellavio.library.net.exception.ResultException;
import com.bellavio.library.net.util.HttpURLConnectionUtil;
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
 * @描述：HttpURLConnection
 */

public class HttpURLConnectionManage extends HttpURLConnectionUtil{
    private static final String TAG = "HttpURLConnectionManage";

    /**
     * Used as the connect and read timeout: 60 * 1000 = 60000 ms.
     */
    private static final int TIME_OUT = 60*1000; // 超时时间
    public static final String CHARSET = "utf-8"; // 设置编码

    /**
     * Holds the lazily created singleton; only getInstance assigns it.
     */
    private static HttpURLConnectionManage httpURLConnectionManage = null;

    private HttpURLConnectionManage(){

    }
    /**
     * 单例
     */
    public static HttpURLConnectionManage getInstance(){
        // The outer check skips the lock once the instance exists. The inner check, taken inside
        // the lock, stops two threads that both saw null from each creating an instance.
        if(httpURLConnectionManage == null){
            synchronized (HttpURLConnectionManage.class){
                if(httpURLConnectionManage == null){
                    httpURLConnectionManage = new HttpURLConnectionManage();
                }
            }
        }
        return httpURLConnectionManage;
    }

    @Override
    public void requestParameter(String url, Map<String, String> requestMap, BaseHttpCallback<String> callBackHelper) {

        HttpURLConnection conn = null;
        PrintWriter printWriter = null;
        BufferedReader bufferedReader = null;
        // The body is built before the connection opens so that its byte length can be sent as
        // Content-Length.
        StringBuffer outSb = getRequestData(requestMap);
        StringBuffer responseBody = new StringBuffer();

        try {

            URL requestUrl = new URL(url);

            conn = (HttpURLConnection) NBSInstrumentation.openConnection(requestUrl.openConnection());

            conn.setDoInput(true);
            // Output has to be enabled before connect, or getOutputStream cannot write the form
            // body.
            conn.setDoOutput(true);
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Content-type", "Application/x-www-form-urlencoded"); // 设置参数格式
            conn.setRequestProperty("Content-Length", String.valueOf(outSb.toString().getBytes().length)); // 设置请求长度
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.connect();
            printWriter = new PrintWriter(conn.getOutputStream());
            printWriter.write(outSb.toString());// 输出数据到服务器
            printWriter.flush();
            // The response code is read only after flush, so the whole form body has already been
            // sent by then.
            int responseCode = conn.getResponseCode(); // 获取返回码
            Log.i( "HttpURLConnectionManage", "结果码:" + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) { // 判断请求情况
                // 对返回结果进行处理
                bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String line = null;
                // readLine drops line terminators, so a multi-line body reaches onNext joined with
                // no separator.
                while ((line = bufferedReader.readLine()) != null) {
                    responseBody.append(line);
                }
                String jsonStr = responseBody.toString(); // 转换string用于再解析
                callBackHelper.onNext(jsonStr);

                Log.i( "HttpURLConnectionManage", "返回JSON:" + jsonStr);

            }else if(responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR){

                // A 500 status is reported with code 0 rather than 500. Other non-200 codes keep
                // their status; for example, a 404 gives ResultException(404, "请求失败:404").
                callBackHelper.onError(new ResultException(0,"服务器繁忙"));
            }else{

                callBackHelper.onError(new ResultException(responseCode,"请求失败:" + responseCode));
            }

        } catch (Exception e) {

            Log.e( "HttpURLConnectionManage", "Exception is: " + e.getMessage());
            // This catches a malformed URL, a connect or read timeout after 60000 ms, and I/O
            // failures, and passes the exception to onError unchanged.
            callBackHelper.onError(e);

        }finally {

            // This runs on every path, so a caller can hide its loading indicator here. It fires
            // before the connection and streams are closed.
            callBackHelper.onCompleted();
            try{
                if (conn != null) {
                    conn.disconnect(); // 断开连接
                }
                if(printWriter != null){
                    printWriter.close();
                }
                if(bufferedReader != null){
                    bufferedReader.close();
                }
            }catch (IOException e1){
                callBackHelper.onCompleted();
                callBackHelper.onError(e1);
                e1.printStackTrace();
            }


        }
    }


    /**
     * 把map组合成service请求参数串
     * @param params
     */
    private static StringBuffer getRequestData(Map<String, String> params) {
        StringBuffer stringBuffer = new StringBuffer(); // 存储封装好的请求体信息
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Keys are appended as given. Only values go through URLEncoder with UTF-8, which
                // turns a space into '+', so a map holding a=1 and b=x y gives a=1&b=x+y (in the
                // map's iteration order).
                stringBuffer.append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue(), CHARSET))
                        .append("&");
            }
            // With an empty map the index is -1 and this throws. The catch then returns the empty
            // buffer, and a null map likewise ends in an empty body.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1); // 删除最后的一个"&"
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer;
    }

}
