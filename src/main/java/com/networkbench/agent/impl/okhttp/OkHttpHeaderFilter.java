/*
 * Turns chosen headers of an OkHttp request into a query-like string for error reporting. Each
 * requested header with a non-empty value becomes "name=value&".
 */
package com.networkbench.agent.impl.okhttp;

import android.text.TextUtils;

import com.networkbench.agent.impl.util.ArrayUtils;
import com.networkbench.agent.impl.util.HeaderFilter;

import okhttp3.Request;

public class OkHttpHeaderFilter implements HeaderFilter {

    private Request request;

    public OkHttpHeaderFilter(Request request) {
        this.request = request;
    }

    @Override
    public String getFilterHeader(String[] filter) {
        ArrayUtils.checkArray(filter);
        StringBuilder builder = new StringBuilder();
        // Missing or empty headers are skipped, and the trailing "&" is kept: asking for A and B
        // when only A=1 is set gives "A=1&".
        for (String header : filter) {
            String value = request.header(header);
            if (!TextUtils.isEmpty(value)) {
                builder.append(header).append("=").append(value).append("&");
            }
        }
        return builder.toString();
    }
}
