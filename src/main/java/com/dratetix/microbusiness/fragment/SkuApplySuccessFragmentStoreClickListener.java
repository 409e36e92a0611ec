/*
 * Opens FirstStoreMsgActivity from SkuApplySuccessFragment when clicked. It passes the fragment's
 * current service code as the "serviceCode" extra, between NBSEventTraceEngine enter and exit
 * calls.
 */
package com.dratetix.microbusiness.fragment;

import android.content.Intent;
import android.view.View;

import com.dratetix.microbusiness.activity.FirstStoreMsgActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SkuApplySuccessFragmentStoreClickListener implements View.OnClickListener {

    final SkuApplySuccessFragment fragment;

    SkuApplySuccessFragmentStoreClickListener(SkuApplySuccessFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        Intent intent = new Intent(fragment.getContext(), FirstStoreMsgActivity.class);
        intent.putExtra("serviceCode", fragment.mServiceCodeInfo.getServiceCode());
        // Started through the fragment, so the launch goes through the fragment's host instead of
        // the raw context used to build the intent.
        fragment.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
