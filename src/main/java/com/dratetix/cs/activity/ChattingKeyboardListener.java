/*
 * Reacts to the soft keyboard in ChattingActivity: when it opens, the emoji icon is deselected,
 * and each show or hide is logged at debug level.
 */
package com.dratetix.cs.activity;

import android.util.Log;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

class ChattingKeyboardListener implements KeyboardUtil.OnKeyboardShowingListener {
    final ChattingActivity activity;

    ChattingKeyboardListener(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShowing(boolean isShowing) {

        if (isShowing) {
            activity.mEmojiIv.setSelected(false);
        }

        Log.d(ChattingActivity.class.getSimpleName(),
                String.format("Keyboard is %s", isShowing ? "showing" : "hiding"));

    }
}
