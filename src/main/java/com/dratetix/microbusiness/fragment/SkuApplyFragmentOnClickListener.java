/*
 * Shows a one-button dialog when clicked, with the fragment's service code, owner code and
 * operation-center name on three lines. The values are read from the fragment's mServiceCodeInfo
 * on each click, and NBSEventTraceEngine enter and exit calls bracket the handler.
 */
package com.dratetix.microbusiness.fragment;

import android.view.View;

import com.dratetix.yjg.util.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SkuApplyFragmentOnClickListener implements View.OnClickListener {

    /**
     * Kept as a reference so each click reads the fragment's current service-code info, not a
     * value copied at construction.
     */
    final SkuApplyFragment fragment;

    SkuApplyFragmentOnClickListener(SkuApplyFragment skuApplyFragment) {

        this.fragment = skuApplyFragment;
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
