package com.dratetix.yjg.net.manager;

import com.bellavio.library.net.data.HttpConfig;
import com.dratetix.yjg.application.GwtKeyApp;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * File downloads through xUtils' HTTP client.
 */
public class XUtil {

    /**
     * Downloads url to filePath, resuming a file left there by an earlier download; the callback
     * hears progress and the outcome on the main thread. The returned handle cancels it.
     */
    public static Callback.Cancelable DownLoadFile(String url, String filePath, Callback.ProgressCallback<File> callback) {
        x.Ext.init(GwtKeyApp.getInstance());
        RequestParams params = new RequestParams(HttpConfig.resolve(url));
        params.setSaveFilePath(filePath);
        params.setAutoRename(false);
        params.setAutoResume(true);
        return x.http().get(params, callback);
    }
}
