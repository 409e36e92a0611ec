package com.bellavio.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bellavio.library.util.DialogUtils;
import com.bellavio.library.widget.DialogCreate;
import com.bellavio.library.widget.ToastDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The library's dialogs show their layout and close from their own buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibDialogTest {

    @Test
    public void singleButtonDialogShowsTheMessageAndClosesOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogUtils.singleBtnBackDialog(activity, "余额不足");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("余额不足", ((TextView) dialog.findViewById(R.id.dialog_submit_tv_content)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_submit_btn_cancel).getVisibility());
        dialog.findViewById(R.id.dialog_submit_btn_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogCreateFillsItsLayoutWhenShownAndTheCloseMarkDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final View[] filled = new View[1];
        DialogCreate dialog = new DialogCreate.Builder(activity).setAddViewId(R.layout.dialog_alert)
                .setDialogSetDateInterface(view -> {
                    filled[0] = view;
                    ((TextView) view.findViewById(R.id.dialog_alert_tv_text)).setText("已复制");
                }).build();
        dialog.myShow(activity, dialog);
        assertTrue(dialog.isShowing());
        assertEquals("已复制", ((TextView) filled[0].findViewById(R.id.dialog_alert_tv_text)).getText().toString());
        TextView close = (TextView) ((android.view.ViewGroup) filled[0].getParent()).getChildAt(1);
        close.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void toastDialogShowsTheLatestMessageOfTwoCallsInASecond() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToastDialog.show(activity, "抢单成功", Toast.LENGTH_LONG);
        Thread.sleep(600); // past the 500 ms repeat guard, within the 1 s that the toast is kept
        ToastDialog.show(activity, "网络异常", Toast.LENGTH_LONG);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("网络异常", ((TextView) toast.getView().findViewById(R.id.view_toast_rl_tv)).getText().toString());
    }
}
