/*
 * Callback that receives a download size as an int.
 */
package com.bellavio.baselib.download;

public interface IDownloadListener {
    void onDownloadSize(int size);
}
