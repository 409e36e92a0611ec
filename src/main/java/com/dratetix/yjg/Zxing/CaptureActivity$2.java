/*
 * Permission callback for CaptureActivity. A grant sets the activity's permissionGranted flag to
 * true. A denial shows a notice dialog with the missing-permission prompt, built from the
 * activity's context strings, and its button listener CaptureActivity$2$1 dismisses it.
 */
package com.dratetix.yjg.Zxing;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.PermissionUtil;
import com.dratetix.yjg.widget.AlertDialogHelper;

class CaptureActivity$2 implements PermissionUtil.PermissionCallback {
    final CaptureActivity activity;

    CaptureActivity$2(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(String... permission) {
        this.activity.permissionGranted = true;
    }

    @Override
    public void onDenied(String... permission) {
        AlertDialogHelper.getInstance().show(this.activity.context, this.activity.context.getString(R.string.notice), this.activity.context.getString(R.string.dialog_permission_miss_prompt), "", new CaptureActivity$2$1(this));
    }
}
