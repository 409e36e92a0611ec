/*
 * Click handler that closes the AlertDialogHelper dialog; the dismiss call sits between the
 * NBSEventTraceEngine enter and exit hooks, so the tap is traced as one event.
 */
package com.dratetix.yjg.Zxing;

import android.view.View;

import com.dratetix.yjg.widget.AlertDialogHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CaptureActivity$1 implements View.OnClickListener {
    final CaptureActivity activity;

    CaptureActivity$1(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        AlertDialogHelper.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
