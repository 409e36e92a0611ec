/*
 * Moves focus of CustomerChatActivity's static input field to match the panel switch: cleared when
 * the panel opens, requested again when switching back to the keyboard.
 */
package com.dratetix.cs.activity;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

class CustomerChatSwitchClickListener implements KPSwitchConflictUtil.SwitchClickListener {
    final CustomerChatActivity activity;

    CustomerChatSwitchClickListener(CustomerChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickSwitch(boolean switchToPanel) {
        if (switchToPanel) {
            CustomerChatActivity.mInputEdt.clearFocus();
        } else {
            CustomerChatActivity.mInputEdt.requestFocus();
        }
    }
}
