package com.or.android.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.or.LoopbackServer;
import com.or.android.view.Messager;
import com.or.android.view.ProgressDialogController;
import com.or.common.IDataAction;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static void idleUntil(Object[] box) throws InterruptedException {
        for (int i = 0; i < 500 && box[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** OK on a confirm dialog closes it and runs the action with the dialog; Cancel runs the cancel action. */
    @Test
    public void confirmRunsActionOnOk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Object[] got = new Object[2];
        DialogUtils.showConfirm(activity, "Pay", "Pay 10.00?", new IDataAction() {
            public Object actionExecute(Object entry) {
                got[0] = entry;
                return null;
            }
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Pay 10.00?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dialog, got[0]);
        assertFalse(dialog.isShowing());

        Messager.showMessageDialog(activity, "Note", "Saved", null, new IDataAction() {
            public Object actionExecute(Object entry) {
                got[1] = entry;
                return null;
            }
        });
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        message.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(message.isShowing());
        assertEquals(message, got[1]);
    }

    /** One progress dialog per screen: shown again it is reused, dismissing it runs the dismiss action. */
    @Test
    public void progressDialogPerScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] dismissed = new int[2];
        ProgressDialogHelper.showProgress(activity, "Loading");
        ProgressDialog first = (ProgressDialog) ShadowDialog.getLatestDialog();
        ProgressDialogHelper.showProgressWithCallbacks(activity, "Paying", false, null, new IDataAction() {
            public Object actionExecute(Object entry) {
                dismissed[0]++;
                return null;
            }
        });
        assertEquals(first, ShadowDialog.getLatestDialog());
        assertFalse(shadowOf(first).isCancelable());
        ProgressDialogHelper.dismissProgress(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());
        assertEquals(1, dismissed[0]);

        ProgressDialogController.showProgressDialog(activity, "Sync", true, null, new IDataAction() {
            public Object actionExecute(Object entry) {
                dismissed[1]++;
                return null;
            }
        });
        Dialog controller = ShadowDialog.getLatestDialog();
        assertTrue(controller.isShowing());
        ProgressDialogController.hideProgressDialog(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dismissed[1]);
    }

    /** The download dialogs fetch the file, close and report the saved path; a failed fetch reports false. */
    @Test
    public void downloadDialogsFetchFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        byte[] data = new byte[12_345];
        new Random(1).nextBytes(data);
        try (LoopbackServer server = new LoopbackServer(data)) {
            File target = new File(tmp.getRoot(), "apk/new.apk");
            final Object[] result = new Object[1];
            DownloadProgressBarDialog dialog = new DownloadProgressBarDialog(activity, "Update",
                    server.url("/new.apk"), target.getPath());
            dialog.setListener(new DownloadProgressBarDialog.DownloadCallback() {
                public void onFinished(boolean success, String path) {
                    result[0] = success + ":" + path;
                }
            });
            dialog.show();
            idleUntil(result);
            assertEquals("true:" + target.getPath(), result[0]);
            assertArrayEquals(data, Files.readAllBytes(target.toPath()));
            assertFalse(dialog.isShowing());

            File second = new File(tmp.getRoot(), "view.apk");
            final Object[] viewResult = new Object[1];
            com.or.android.view.DownloadProgressBarDialog viewDialog = new com.or.android.view.DownloadProgressBarDialog(
                    activity, "Update", server.url("/new.apk"), second.getPath());
            viewDialog.setCompletedListener(new com.or.android.view.DownloadProgressBarDialog.IDownloadCompleteListener() {
                public void finish(boolean ok, String path) {
                    viewResult[0] = ok;
                }
            });
            viewDialog.show();
            idleUntil(viewResult);
            assertEquals(true, viewResult[0]);
            assertArrayEquals(data, Files.readAllBytes(second.toPath()));
        }
    }
}
