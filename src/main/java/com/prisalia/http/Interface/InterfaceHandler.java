package com.prisalia.http.Interface;

import android.content.ContentValues;

import com.prisalia.http.HttpTaskHandler;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * A named server interface: its parameters, files, and what to do with a successful reply.
 */
public interface InterfaceHandler extends HttpTaskHandler {
    String InterfaceName();

    ContentValues BuildParams();

    Map<String, File> BuildFiles();

    void SuccCallBack(JSONObject callBack);
}
