/*
 * Routes a click to the owning MyRecommendMemberActivity's onBindSelectedClick, with the clicked
 * view, between click-trace enter and exit calls.
 */
package com.dratetix.yjg.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class MyRecommendMemberFClickListener implements View.OnClickListener {
    private final MyRecommendMemberActivity activity;

    MyRecommendMemberFClickListener(MyRecommendMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opening the trace first and closing it after the call keeps the forwarded handler inside
        // one traced click.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.onBindSelectedClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
