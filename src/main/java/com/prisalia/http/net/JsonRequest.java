/*
 * Describes a request that supplies a charset, form parameters and named files, and receives the
 * parsed JSON reply through onResponse.
 */
package com.prisalia.http.net;

import android.content.ContentValues;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public interface JsonRequest {

    String getCharset();

    /**
     * 参数集
     */
    ContentValues getParamValues();

    /**
     * 文件集
     */
    Map<String, File> getFiles();



    /**
     * 响应回调
     *
     * @param json    返回的数据对象
     */
    void onResponse(JSONObject json);
}
