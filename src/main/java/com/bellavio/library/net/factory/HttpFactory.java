/*
 * Hands out a BaseHttp for one of the HttpConfig transport names. The only manager it ever builds
 * is the shared HttpURLConnectionManage, which is also what the no-argument overload returns.
 */
package com.bellavio.library.net.factory;

import android.text.TextUtils;

import com.bellavio.library.net.base.BaseHttp;
import com.bellavio.library.net.data.HttpConfig;
import com.bellavio.library.net.manage.HttpURLConnectionManage;

public class HttpFactory {
    private static final String HTTP_DEFAULT_CONFIG = HttpConfig.HTTPURLCONNECTION;

    /**
     * 默认参数构造
     */
    public static BaseHttp getHttp() {
        return getHttp(HTTP_DEFAULT_CONFIG);
    }

    /**
     * 构造http请求Manage；Retrofit与OkHttp暂无实现，返回null
     */
    public static BaseHttp getHttp(String config) {

        BaseHttp base = null;

        // TextUtils.equals is null-safe, so a null or unknown config falls through to the final
        // else and still gets the HttpURLConnection manager, while the RETROFIT and OKHTTP
        // branches leave base as null.
        if (TextUtils.equals(config, HttpConfig.HTTPURLCONNECTION)) {

            base = HttpURLConnectionManage.getInstance();

        } else if (TextUtils.equals(config, HttpConfig.RETROFIT)) {

        } else if (TextUtils.equals(config, HttpConfig.OKHTTP)) {

        } else {

            base = HttpURLConnectionManage.getInstance();
        }

        return base;
    }
}
