package com.dratetix.yjg.ui.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base of the main screen's tab fragments. The host hands a tab data or commands through
 * {@link #setObjectData(Object...)} (the first value says what), which each tab overrides.
 */
public class YJGBaseFragment extends Fragment {

    /** The hosting screen, from the moment the tab is attached. */
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    /** Receives data or a command from the host screen; the base ignores it. */
    public void setObjectData(Object... params) {
    }

    /** Tells the tab to switch to the view named by action; the base ignores it. */
    public void mySwitch(String action) {
    }

    /** Tells the tab to reload its items; the base ignores it. */
    public void refreshSkuStoreItem() {
    }
}
