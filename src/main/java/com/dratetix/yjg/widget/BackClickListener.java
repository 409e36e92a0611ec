/*
 * Closes the activity hosting a ViewPagerFragment when the clicked view is tapped and replaces the
 * default exit animation with a fade.
 */
package com.dratetix.yjg.widget;

import android.view.View;

import com.dratetix.yjg.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {
    final ViewPagerFragment viewPagerFragment;

    BackClickListener(ViewPagerFragment viewPagerFragment) {
        this.viewPagerFragment = viewPagerFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // finish() must come before overridePendingTransition(), because the override only applies
        // to the transition that finish() has just started.
        viewPagerFragment.getActivity().finish();
        //关闭activity动画
        viewPagerFragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Must stay the last call so that it pairs with the enter call at the top of onClick.
        NBSEventTraceEngine.onClickEventExit();
    }
}
