/*
 * Base for the store fragments. On attach it keeps the host activity and casts it to
 * SkuStoreFragmentRootListener, which subclasses use to switch fragments, show or hide bottom
 * controls, and read or replace the shared SkuStoreItem. A host that does not implement the
 * interface makes the attach throw ClassCastException. Subclasses provide mySwitch and
 * refreshSkuStoreItem.
 */
package com.dratetix.microbusiness.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dratetix.microbusiness.data.bean.SkuStoreItem;
import com.dratetix.yjg.application.GwtKeyApp;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public abstract class SkuStoreFragmentRoot extends Fragment {


    public GwtKeyApp mGwtKeyApp;

    public Activity mActivity;

    public SkuStoreFragmentRootListener mylistener;

    //FragmentRoot是否初始化成功；
    public boolean isinitsuccess=false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        initSkuStoreFragmentRoot(activity);
    }

    public void initSkuStoreFragmentRoot(Activity activity) {
        // The cast comes first, so isinitsuccess becomes true only when the host implements the
        // listener.
        mylistener = (SkuStoreFragmentRootListener) activity;
        mActivity =activity;
        mGwtKeyApp = GwtKeyApp.getInstance();
        isinitsuccess=true;
    }


    public abstract void mySwitch(String name);


    /*切换fragment*/
    public  interface  SkuStoreFragmentRootListener  {

         void setEvent(View.OnClickListener listener);


        void showPayButton(boolean isshow);


        void showFragment(Bundle bundle, String name);


        void onBackPressed();


        /**
         * Returns the store item shared across the store fragments, which setData replaces.
         */
        SkuStoreItem getData();


        void setData(SkuStoreItem skuStoreItem);

        void SubmitFragment();

        void refreshmBottomRelativeLayout();


        void showBottomRelativeLayout(boolean isshow);
    }

    /**刷新全局*/
    public abstract void refreshSkuStoreItem();
}
