package com.bellavio.library.update;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

/**
 * Network requests interface
 */
public interface HttpManager extends Serializable {

    /**
     * Async request with get
     *
     * @param url      Request address
     * @param params   request
     * @param callBack return deal
     */
    void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack);

    /**
     * Async request with post
     *
     * @param url      Request address
     * @param params   request
     * @param callBack return deal
     */
    void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack);

    /**
     * download file and store to local folder
     *
     * @param path     server path
     * @param fileDir  file storage catalog
     * @param fileName file name
     * @param callback return deal
     */
    void download(@NonNull String path, @NonNull String fileDir, @NonNull String fileName, @NonNull FileCallback callback);


    /**
     * Request return callback
     */
    interface Callback {
        /**
         * On success with result
         *
         * @param result
         */
        void onResponse(String result);

        /**
         * On failure with error
         *
         * @param error
         */
        void onError(String error);
    }

    /**
     * File request return callback
     */
    interface FileCallback {
        /**
         * Before requiring
         */
        void onBefore();

        /**
         * On requring
         *
         * @param progress progress
         * @param total    file size
         */
        void onProgress(float progress, long total);

        /**
         * Download success
         *
         * @param file File is returned based on file address
         */
        void onResponse(File file);

        /**
         * On failure with error
         *
         * @param error
         */
        void onError(String error);
    }
}
