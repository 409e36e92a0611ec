/*
 * Keeps ChattingActivity's input focus and emoji icon in step with the panel switch: opening the
 * panel unfocuses the input and selects the icon; returning reverses both.
 */
package com.dratetix.cs.activity;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

class ChattingSwitchClickListener implements KPSwitchConflictUtil.SwitchClickListener {
    final ChattingActivity activity;

    ChattingSwitchClickListener(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickSwitch(boolean switchToPanel) {
        if (switchToPanel) {
            // mInputEdt is reached through the class, so it is a static field of ChattingActivity.
            ChattingActivity.mInputEdt.clearFocus();
            activity.mEmojiIv.setSelected(true);
        } else {
            ChattingActivity.mInputEdt.requestFocus();
            activity.mEmojiIv.setSelected(false);
        }
    }
}
