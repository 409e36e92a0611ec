/*
 * Button listener that CaptureActivity$2.onDenied gives to the missing-permission dialog; a tap
 * dismisses that dialog through AlertDialogHelper, between the NBSEventTraceEngine enter and exit
 * hooks that trace the click.
 */
package com.dratetix.yjg.Zxing;

import android.view.View;

import com.dratetix.yjg.widget.AlertDialogHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CaptureActivity$2$1 implements View.OnClickListener {
    final CaptureActivity$2 this$1;

    CaptureActivity$2$1(CaptureActivity$2 callback) {
        this.this$1 = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        AlertDialogHelper.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
