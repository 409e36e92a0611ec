/*
 * Stateless click listener that passes each click to LauncherActivity's static onExitConfirmClick
 * between click-trace enter and exit calls.
 */
package com.dratetix.yjg.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class LauncherActivityBClickListener implements View.OnClickListener {
    /**
     * One shared instance serves every view because the listener has no fields, and the private
     * constructor keeps it the only one.
     */
    static final View.OnClickListener INSTANCE = new LauncherActivityBClickListener();

    private LauncherActivityBClickListener() {
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        LauncherActivity.onExitConfirmClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
