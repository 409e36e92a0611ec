package com.prisalia.http.Interface;

import com.prisalia.http.HttpRequestBean;
import com.prisalia.http.HttpResponseBean;
import com.prisalia.http.RequestParams;
import com.prisalia.http.HttpResponse;
import com.prisalia.http.net.HttpHelper;
import com.prisalia.http.net.RequestBuilder;

import java.io.InputStream;
import java.util.Map;
import java.io.File;

import org.json.JSONObject;

/**
 * Runs an {@link HttpRequestBean} over HTTP and hands the reply text to its response bean.
 */
public class HttpUtils {

    /** Posts the request (with its first file, if any) to its signed URL; the reply or status code goes to {@code bean}. */
    public static void excuteHttpRequest(HttpRequestBean request, final HttpResponseBean bean) {
        RequestParams params = new RequestBuilder("") {
            @Override
            public String toString() {
                return request.toString();
            }
        };
        Map<String, File> files = request.getFiles();
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                params.addFile(entry.getKey(), entry.getValue());
            }
        }
        params.setMethod(request.getCharset());
        HttpHelper.upload(params, new HttpResponse() {
            String content;

            @Override
            public int getCode() {
                return 0;
            }

            @Override
            public boolean isSuccess() {
                return bean.isSuccess();
            }

            @Override
            public JSONObject getJson() {
                return bean.getResponseData();
            }

            @Override
            public String getRawBody() {
                return content;
            }

            @Override
            public void setStream(InputStream stream) {
                bean.init(stream);
            }

            @Override
            public String getContent() {
                return content;
            }

            @Override
            public void setContent(String content) {
                this.content = content;
                bean.init(content);
            }

            @Override
            public void setCode(int code) {
            }
        });
    }
}
