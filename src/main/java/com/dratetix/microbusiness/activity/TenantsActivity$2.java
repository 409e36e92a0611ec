/*
 * Click listener that asks the owning activity to fetch the customer phone number, wrapped in the
 * same tracing enter and exit calls.
 */
package com.dratetix.microbusiness.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TenantsActivity$2 implements View.OnClickListener {
    final TenantsActivity activity;

    TenantsActivity$2(TenantsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.getCustomerPhone();
        NBSEventTraceEngine.onClickEventExit();
    }
}
