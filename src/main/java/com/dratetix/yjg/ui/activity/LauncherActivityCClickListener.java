/*
 * Forwards a click to the owning LauncherActivity's onRetryClick, with the clicked view, wrapped
 * in click-trace enter and exit calls.
 */
package com.dratetix.yjg.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class LauncherActivityCClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so every click goes to this same activity instance.
     */
    private final LauncherActivity activity;

    LauncherActivityCClickListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onRetryClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
