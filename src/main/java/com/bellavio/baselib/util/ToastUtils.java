package com.bellavio.baselib.util;

import android.widget.Toast;

import com.bellavio.library.application.LibraryApplication;

/**
 * Short messages to the user.
 */
public class ToastUtils {

    public static void showShortToast(String msg) {
        Toast.makeText(LibraryApplication.getInstance().getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
