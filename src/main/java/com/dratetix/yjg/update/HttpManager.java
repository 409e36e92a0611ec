/*
 * Contract for the update module's network layer: asynchronous GET and POST with string parameters
 * that report a response string or an error message. It also defines a file download that reports
 * start, progress, the finished file or an error. Every parameter is marked non-null.
 */
package com.dratetix.yjg.update;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

public interface HttpManager extends Serializable {
    void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull ResponseCallback callback);

    void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull ResponseCallback callback);

    void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull DownloadCallback callback);

    public interface ResponseCallback {
        void onSuccess(String result);

        void onFailure(String error);
    }

    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long completeSize);

        void onComplete(File file);

        void onError(String error);
    }
}
