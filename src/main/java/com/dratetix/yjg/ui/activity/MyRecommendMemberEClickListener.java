/*
 * Forwards a click to the owning MyRecommendMemberActivity's onSelectClick, passing the clicked
 * view, inside click-trace enter and exit calls.
 */
package com.dratetix.yjg.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class MyRecommendMemberEClickListener implements View.OnClickListener {
    private final MyRecommendMemberActivity activity;

    MyRecommendMemberEClickListener(MyRecommendMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Enter must come before the forwarded call and exit after it, so the trace brackets the
        // handler.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onSelectClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
