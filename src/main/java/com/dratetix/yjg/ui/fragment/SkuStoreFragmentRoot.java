/*
 * Base fragment for SKU store pages: on attach it casts the host activity to the listener type T,
 * keeps it along with the application singleton, and marks itself initialized. Subclasses override
 * the empty hooks for data, vouchers, switching and refresh. encryptStr and decryptStr pass
 * strings through CryptoUtil with a fixed key. The lifecycle overrides add tracing and session
 * start and stop calls around the framework callbacks.
 */
package com.dratetix.yjg.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dratetix.yjg.application.GwtKeyApp;
import com.bellavio.library.bean.CouponCashBean;
import com.bellavio.library.bean.SKUProductList;
import com.bellavio.library.bean.StoreInfo;
import com.dratetix.yjg.util.CryptoUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.Serializable;
import java.util.List;

@NBSInstrumented
public abstract class SkuStoreFragmentRoot<T> extends Fragment implements Serializable {
    /**
     * The host activity seen as the listener type; the cast is unchecked, so a host that does not
     * implement T fails only when it is used as T.
     */
    public T mylistener;
    public boolean isinitsuccess = false;
    public Activity mActivity;
    public GwtKeyApp mGwtKeyApp;

    /**
     * Callbacks a host activity offers store fragments: price totals, product lists, cart
     * clearing, and UI controls such as buttons, toasts and loading state.
     */
    public interface SkuStoreListener {
        double getDiscount();

        double getPayAmount();

        List<SKUProductList.ListBean> getProductList();

        double getTotalPrice();

        StoreInfo getStoreInfo();

        void onBackPressed();

        void openPage(Bundle bundle, String tag);

        void refresh();

        void setChecked(boolean checked);

        void setEnabled(boolean enabled);

        void setLoading(boolean loading);

        void setProductList(List<SKUProductList.ListBean> list);

        void setSelectedProducts(List<SKUProductList.ListBean> list, int[] location);

        void showButton(String text, int color, View.OnClickListener onClickListener);

        void showToast(String message);

        void clearCart();
    }

    public interface ArgsFunction<X> {
        /**
         * Function type that takes any number of untyped arguments and returns X.
         */
        X invoke(Object... args);
    }

    public void onAttach(Activity activity) {
        // Runs before super.onAttach, so mylistener and mActivity are already set when the
        // framework callback proceeds.
        initSkuStoreFragmentRoot(activity);
        super.onAttach(activity);
    }

    public void initSkuStoreFragmentRoot(Activity listener) {
        this.mylistener = (T) listener;
        this.mActivity = listener;
        this.mGwtKeyApp = GwtKeyApp.getInstance();
        this.isinitsuccess = true;
    }

    /**
     * No-op by default; subclasses take arbitrary data here.
     */
    public void setObjectData(Object... objs) {
    }

    public CouponCashBean.ListBean getVoucher() {
        // Returns null unless a subclass overrides it.
        return null;
    }

    public void mySwitch(String url) {
    }

    public void refreshSkuStoreItem() {
    }

    public String encryptStr(String strURL) {
        String Result = "";
        try {
            // On any exception the stack trace is printed and the empty string is returned, so
            // callers cannot tell a failure from an empty result.
            Result = CryptoUtil.encrypt(strURL, "KEY_HERE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result;
    }

    public String decryptStr(String strURL) {
        String Result = "";
        try {
            Result = CryptoUtil.decrypt(strURL, "KEY_HERE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracing starts after the framework's onCreate and is keyed by the concrete subclass
        // name.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    public void onPause() {
        // The session stop is recorded before super.onPause, together with whether the fragment is
        // still visible.
        NBSFragmentSession.getInstance().fragmentSessionStopped(getClass().getName(), isVisible());
        super.onPause();
    }

    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName());
        super.onStart();
    }
}
