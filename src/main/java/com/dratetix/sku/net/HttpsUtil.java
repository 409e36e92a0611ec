package com.dratetix.sku.net;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Reads back what a request sent: the JSON body of a call turned into the bean it was made from.
 */
public class HttpsUtil {

    /** Returns null when the body is absent or cannot be read. */
    public static Object getCallParameObject(RequestBody body, Class<?> type) {
        if (body == null) {
            return null;
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return new Gson().fromJson(buffer.readUtf8(), type);
        } catch (IOException e) {
            return null;
        }
    }
}
