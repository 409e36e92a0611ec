/*
 * Shows a one-button dialog when clicked, with the service code, owner code and operation-center
 * name from SkuApplySuccessFragment's mServiceCodeInfo, one per line. The text is built at click
 * time, between NBSEventTraceEngine enter and exit calls.
 */
package com.dratetix.microbusiness.fragment;

import android.view.View;

import com.dratetix.yjg.util.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SkuApplySuccessFragmentOnClickListener implements View.OnClickListener {

    /**
     * Held so the dialog text reflects whatever service-code info the fragment holds when the
     * click happens.
     */
    final SkuApplySuccessFragment fragment;

    SkuApplySuccessFragmentOnClickListener(SkuApplySuccessFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        DialogUtils.getInstance().singleBtnBackDialog(fragment.getContext(),
                "服务码：" + fragment.mServiceCodeInfo.getServiceCode() + "\n"
                        + "商户管理者：" + fragment.mServiceCodeInfo.getOwnerCode() + "\n"
                        + "营运中心：" + fragment.mServiceCodeInfo.getOperationCenterName()
        );
        NBSEventTraceEngine.onClickEventExit();
    }
}
