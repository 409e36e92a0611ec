package com.dratetix.yjg.net.exception;

import android.content.Context;

import com.bellavio.library.R;

import org.xutils.ex.HttpException;

import java.net.HttpRetryException;

/**
 * Turns a failed request's error into the message the user is shown.
 */
public class ThrowableUtils {

    private final Context context;

    private ThrowableUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ThrowableUtils getInstance(Context context) {
        return new ThrowableUtils(context);
    }

    /**
     * The message for a failed download: an HTTP error by its status code, any other error as
     * the library's network error handling tells it.
     */
    public String downloadException(Throwable error) {
        if (error instanceof HttpException) {
            HttpException http = (HttpException) error;
            error = new HttpRetryException(String.valueOf(http.getMessage()), http.getCode());
        }
        int message = error instanceof Exception
                ? com.bellavio.library.net.util.ThrowableUtils.catchHttpConnectException((Exception) error)
                : R.string.common_unknown_error;
        return context.getString(message);
    }
}
