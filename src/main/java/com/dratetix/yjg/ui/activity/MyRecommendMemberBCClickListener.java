/*
 * Captures an edit field and a text view at construction. On each click it hands both widgets,
 * plus the clicked view, to MyRecommendMemberActivity's validateAndBindOne inside click-trace
 * calls.
 */
package com.dratetix.yjg.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class MyRecommendMemberBCClickListener implements View.OnClickListener {
    private final MyRecommendMemberActivity activity;
    /**
     * The same two widgets go out on every click, so the handler always reads the views captured
     * when this listener was built.
     */
    private final EditText editText;
    private final TextView textView;

    MyRecommendMemberBCClickListener(MyRecommendMemberActivity activity, EditText editText, TextView textView) {
        this.activity = activity;
        this.editText = editText;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.validateAndBindOne(editText, textView, view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
