/*
 * Stateless shared listener that routes clicks to LauncherActivity's static onExitClick, inside
 * click-trace enter and exit calls.
 */
package com.dratetix.yjg.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class LauncherActivityDClickListener implements View.OnClickListener {
    /**
     * A single instance is enough because nothing per-view is stored, and the private constructor
     * stops any other being made.
     */
    static final View.OnClickListener INSTANCE = new LauncherActivityDClickListener();

    private LauncherActivityDClickListener() {
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        LauncherActivity.onExitClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
