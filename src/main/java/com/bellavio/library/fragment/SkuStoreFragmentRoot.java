package com.bellavio.library.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bellavio.library.bean.CouponCashBean;
import com.bellavio.library.bean.SKUProductList;
import com.bellavio.library.bean.StoreInfo;

import java.util.List;

/**
 * Base of the store's fragments: the host activity is their listener (T), which they reach through
 * mylistener once attached. The set...Data methods are the hooks through which the host hands data
 * to a fragment; a fragment overrides the ones it takes.
 */
public abstract class SkuStoreFragmentRoot<T> extends Fragment {

    public T mylistener;
    public Activity mActivity;
    /** Whether the fragment has its listener. */
    public boolean isinitsuccess = false;
    /** Whether the fragment's tab is the one shown. */
    private boolean userVisible = false;
    /** The fragment's class name, by which the host tells its tabs apart. */
    public String TAG_Simple = getClass().getSimpleName();

    /** The store screen's host. */
    public interface SkuStoreFragmentRootListener {
        StoreInfo getStoreInfo();

        double getOrderTotalMoney();

        double getOrderPayMoney();

        double getOrderDeliveryFee();

        List<SKUProductList.ListBean> getData();

        void SubmitFragment();

        void refreshmBottomRelativeLayout();

        void setBottomViewType(String type);

        void setCartState(String text, int color, View.OnClickListener listener);

        void showPayButton(boolean show);

        void onBackPressed();

        void showFragment(android.os.Bundle bundle, String tag);

        void setData(List<SKUProductList.ListBean> data, int[] location);

        /** Hosts that keep the store shown by their fragments take it here. */
        default void setStoreInfo(StoreInfo storeInfo) {
        }

        default void setIsSystemWindowsPadding(boolean isSystemWindowsPadding) {
        }

        default void setData(List<SKUProductList.ListBean> list) {
        }

        default void showBottomRelativeLayout(boolean isShow) {
        }
    }

    /** A view's or screen's answer channel. */
    public interface CallbackData {
        Object setCallbackData(Object... objects);
    }

    /** A fragment's channel to its host: type says what the data is. */
    public interface CallbackData2 {
        Object setCallbackData2(int type, Object... data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        initSkuStoreFragmentRoot(activity);
    }

    /** Attaches the fragment to its host before the fragment manager does. */
    public void setOnAttach(Activity activity) {
        initSkuStoreFragmentRoot(activity);
    }

    @SuppressWarnings("unchecked")
    public void initSkuStoreFragmentRoot(Activity activity) {
        mylistener = (T) activity;
        mActivity = activity;
        isinitsuccess = true;
    }

    public void setUserVisible(boolean visible) {
        userVisible = visible;
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    /** Hands data of the given type to the fragment. */
    public void setTypeObjectData(int type, Object... data) {
    }

    public void setObjectData(Object... data) {
    }

    /** Hands the data on to the host when it takes it. */
    public Object setCallbackData(Object... objects) {
        if (mActivity instanceof CallbackData) {
            return ((CallbackData) mActivity).setCallbackData(objects);
        }
        return null;
    }

    /** The voucher chosen in this fragment, null for none. */
    public CouponCashBean.ListBean getVoucher() {
        return null;
    }

    public void mySwitch(String name) {
    }

    public void refreshSkuStoreItem() {
    }
}
