/*
 * Hides CustomerChatActivity's panel and the keyboard when a touch on the attached view is
 * released.
 */
package com.dratetix.cs.activity;

import android.view.MotionEvent;
import android.view.View;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

class CustomerChatTouchListener implements View.OnTouchListener {
    final CustomerChatActivity activity;

    CustomerChatTouchListener(CustomerChatActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("all")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(activity.mPanelRoot);
        }
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}
