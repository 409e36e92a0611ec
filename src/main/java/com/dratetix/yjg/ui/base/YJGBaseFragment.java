package com.dratetix.yjg.ui.base;

import android.support.v4.app.Fragment;

/**
 * Base of the main screen's tab fragments. The host hands a tab data or commands through
 * {@link #setObjectData(Object...)} (the first value says what), which each tab overrides.
 */
public class YJGBaseFragment extends Fragment {

    /** Receives data or a command from the host screen; the base ignores it. */
    public void setObjectData(Object... params) {
    }
}
