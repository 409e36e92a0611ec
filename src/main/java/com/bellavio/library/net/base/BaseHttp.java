package com.bellavio.library.net.base;

import java.util.Map;

/**
 * @描述：Base接口
 */
public abstract class BaseHttp<T> {
    /**
     * URL请求参数
     * @param url：请求URL
     * @param requestMap：请求数据
     * @param httpCallback:回调
     */
    public abstract void requestParameter(String url, Map<String,String> requestMap, BaseHttpCallback<T> httpCallback);
}
