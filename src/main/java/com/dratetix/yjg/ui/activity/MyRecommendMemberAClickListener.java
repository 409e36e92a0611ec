/*
 * Routes a click to the owning MyRecommendMemberActivity's dismissBindDialog, passing the clicked
 * view, between click-trace enter and exit calls.
 */
package com.dratetix.yjg.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class MyRecommendMemberAClickListener implements View.OnClickListener {
    private final MyRecommendMemberActivity activity;

    MyRecommendMemberAClickListener(MyRecommendMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The trace is entered first so that the forwarded handler's work falls inside the traced
        // click.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.dismissBindDialog(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
