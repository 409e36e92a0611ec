package com.dratetix.yjg.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bellavio.library.widget.LibraryBaseActivity;
import com.dratetix.yjg.application.GwtKeyApp;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

/**
 * Base of the app's own screens: sets the layout from getLayoutId(), then runs initExtras,
 * initView, initListeners and initData in that order. Values stored by these screens are kept
 * DES-encrypted, as the library's base activity keeps them.
 */
public abstract class YJGBaseActivity extends LibraryBaseActivity {

    protected RxPermissions rxPermissions;
    protected Disposable disposable;
    private Handler handler;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected void initExtras() {
    }

    protected void initListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxPermissions = mRxPermissions;
        GwtKeyApp.getInstance().addActivity(this);
        setContentView(getLayoutId());
        initExtras();
        initView();
        initListeners();
        initData();
    }

    public Activity getActivity() {
        return this;
    }

    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public String encodeValue(String value) {
        return encryptDes(value);
    }

    public String decodeValue(String value) {
        return decryptDes(value);
    }

    @Override
    protected void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        GwtKeyApp.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
