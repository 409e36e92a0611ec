/*
 * When a touch on the attached view is released, closes both the panel and the keyboard and
 * deselects the emoji icon to match.
 */
package com.dratetix.cs.activity;

import android.view.MotionEvent;
import android.view.View;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

class ChattingTouchListener implements View.OnTouchListener {
    final ChattingActivity activity;

    ChattingTouchListener(ChattingActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("all")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(activity.mPanelRoot);
            activity.mEmojiIv.setSelected(false);
        }
        // Returning false leaves the event unconsumed, so the view still handles it normally.
        return false;
    }
}
