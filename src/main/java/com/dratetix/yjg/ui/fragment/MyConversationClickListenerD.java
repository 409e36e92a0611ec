/*
 * Forwards a click on a view to the conversation list fragment's onPromotionClick, placing that
 * call between NBSEventTraceEngine enter and exit calls.
 */
package com.dratetix.yjg.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
    final class MyConversationClickListenerD implements View.OnClickListener {
        /**
         * Held for the listener's lifetime, so every click goes to this same fragment.
         */
        private final MyConversationListFragment fragment;

        MyConversationClickListenerD(MyConversationListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            fragment.onPromotionClick(v);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
