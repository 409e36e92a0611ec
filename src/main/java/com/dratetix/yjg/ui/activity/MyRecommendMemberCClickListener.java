/*
 * Forwards a click to the owning MyRecommendMemberActivity's onCancelDialogClick, with the clicked
 * view, between click-trace enter and exit calls.
 */
package com.dratetix.yjg.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class MyRecommendMemberCClickListener implements View.OnClickListener {
    private final MyRecommendMemberActivity activity;

    MyRecommendMemberCClickListener(MyRecommendMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Trace enter precedes the forwarded call and exit follows it, so the handler runs inside
        // the traced click.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onCancelDialogClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
