package com.prisalia.base;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The screen a {@link com.prisalia.http.net.BaseRequest} runs for: it shows the loading dialog
 * while the request runs, and hears the status the request ends with.
 */
public interface LoadingHost {
    Context getContext();

    void showLoadingCancelable(DialogInterface.OnCancelListener cancelListener);

    void dismissLoading();

    /** The status text the request ended with. */
    void onMessageText(String message);
}
