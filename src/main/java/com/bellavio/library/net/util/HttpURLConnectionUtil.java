/*
 * Narrows BaseHttp to String, so managers built on it deliver the response body as text through a
 * BaseHttpCallback<String>.
 */
package com.bellavio.library.net.util;

import com.bellavio.library.net.base.BaseHttp;
import com.bellavio.library.net.base.BaseHttpCallback;

import java.util.Map;

public abstract class HttpURLConnectionUtil extends BaseHttp<String>{

    public abstract void requestParameter(String url, Map<String,String> requestMap, BaseHttpCallback<String> httpCallback);
}
