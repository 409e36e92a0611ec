package com.prisalia.base;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The screen a {@link com.prisalia.http.Interface.BaseHttpInterfaceTask} runs for.
 */
public interface FormInterface {
    Context getContext();

    void showCancelableLoadingDialog(DialogInterface.OnCancelListener cancelListener);

    void hideLoadingDialog_mt();

    /** The result code of the last request the task ran. */
    void taskResult(String resultCode);
}
