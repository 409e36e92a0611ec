/*
 * Logs at debug level, under CustomerChatActivity's name, each time the soft keyboard shows or
 * hides; it changes no state.
 */
package com.dratetix.cs.activity;

import android.util.Log;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

class CustomerChatKeyboardListener implements KeyboardUtil.OnKeyboardShowingListener {
    final CustomerChatActivity activity;

    CustomerChatKeyboardListener(CustomerChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShowing(boolean isShowing) {

        Log.d(CustomerChatActivity.class.getSimpleName(),
                String.format("Keyboard is %s", isShowing ? "showing" : "hiding"));

    }
}
