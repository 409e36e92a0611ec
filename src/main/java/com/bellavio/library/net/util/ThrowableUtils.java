/*
 * Maps an exception from a network call to the string resource ID of a user-facing message. It
 * checks types in a fixed order, and any type not listed gets common_unknown_error.
 */
package com.bellavio.library.net.util;

import android.net.ParseException;

import com.bellavio.library.R;

import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import org.json.JSONException;

public class ThrowableUtils {

    /**
     * 网络异常处理
     * @param e
     */
    public static int catchHttpConnectException(Exception e) {
        int showToastId;
        // A timeout and a refused connection share the same time-out message.
        if (e instanceof SocketTimeoutException) {
            showToastId = R.string.network_connection_time_out;
        } else if (e instanceof ConnectException) {
            showToastId = R.string.network_connection_time_out;
        } else if (e instanceof HttpRetryException) {
            HttpRetryException exception = (HttpRetryException) e;
            int code = exception.responseCode();
            // Buckets the HTTP status carried by the exception. For example, 404 gives
            // common_url_error, 503 gives network_connection_busy, and a code outside both ranges,
            // such as 302 or 418, gives network_connection_exception.
            if (code >= 400 && code <= 417) {
                showToastId = R.string.common_url_error;
            } else if (code >= 500 && code <= 505) {
                showToastId = R.string.network_connection_busy;
            } else {
                showToastId = R.string.network_connection_exception;
            }
        } else if (e instanceof UnknownHostException) {
            showToastId = R.string.network_connection_faile_unknownhost;
        } else if (e instanceof UnknownServiceException) {
            showToastId = R.string.network_connection_unknown_service_exception;
        } else if (e instanceof JSONException) {
            showToastId = R.string.common_data_exception;
        } else if (e instanceof ParseException) {
            showToastId = R.string.common_data_exception;
        } else if (e instanceof NullPointerException) {
            showToastId = R.string.common_data_exception;
        } else {
            showToastId = R.string.common_unknown_error;
        }

        return showToastId;

    }
}
