/*
 * Click listener that opens the bind service code screen from the owning activity, with a pop-in
 * enter animation while the current screen stays in place.
 */
package com.dratetix.microbusiness.activity;

import android.content.Intent;
import android.view.View;

import com.dratetix.yjg.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 打开绑定服务码页面
 */
class TenantsActivity$1 implements View.OnClickListener {
    final TenantsActivity activity;

    TenantsActivity$1(TenantsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The enter call pairs with the exit call at the end, so the whole click is traced as one
        // event.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.startActivity(new Intent(activity, BindServiceCodeActivity.class));
        // Must come right after startActivity so the transition applies to this launch.
        activity.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
        NBSEventTraceEngine.onClickEventExit();
    }
}
