/*
 * A request that also handles its JSON reply. validate checks the reply, optionally together with
 * the HTTP code. onResponse and onFailure receive the JSON, and isEnabled tells whether the
 * request is usable.
 */
package com.prisalia.http;

import android.content.Context;

import org.json.JSONObject;

public interface JsonResponseHandler extends HttpRequest {
    /**判断是否通过一些列的服务器返回验证*/
    boolean validate(Context context, JSONObject json);

    /**判断是否通过一些列的服务器返回验证,以及http请求返回码*/
    boolean validate(Context context, JSONObject json, boolean checkCode);

    /** 执行成功 */
    void onResponse(JSONObject json);

    /** 执行失败 */
    void onFailure(JSONObject json);

    /**该网络请求是否可用*/
    boolean isEnabled();
}
