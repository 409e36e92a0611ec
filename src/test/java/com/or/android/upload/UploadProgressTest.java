package com.or.android.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.or.LoopbackServer;
import com.or.android.dialog.UploadProgressDialog;
import com.or.android.view.UploadProgressBarDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadProgressTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static void idleUntil(Object[] box) throws InterruptedException {
        for (int i = 0; i < 500 && box[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The progress dialogs upload their file and close with the result; a failed upload closes them too. */
    @Test
    public void dialogsUploadAndCloseWithResult() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = tmp.newFile("sign.png");
        Files.write(file.toPath(), new byte[9000]);
        try (LoopbackServer server = new LoopbackServer("{}".getBytes())) {
            final Object[] result = new Object[1];
            UploadProgressDialog dialog = new UploadProgressDialog(activity, "Uploading", server.url("/up"),
                    Collections.singletonMap("user", "7"), file.getPath(), "sign.png");
            dialog.setListener(new UploadProgressDialog.UploadCallback() {
                public void onResult(boolean success, String path, String response) {
                    result[0] = success + ":" + path;
                }
            });
            dialog.show();
            idleUntil(result);
            assertEquals("true:" + file.getPath(), result[0]);
            assertFalse(dialog.isShowing());

            final Object[] failed = new Object[1];
            int closedPort;
            try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
                closedPort = socket.getLocalPort();
            }
            UploadProgressBarDialog barDialog = new UploadProgressBarDialog(activity, "Uploading",
                    "http://127.0.0.1:" + closedPort + "/up", null, file.getPath(), "sign.png");
            barDialog.setCompletedListener(new UploadProgressBarDialog.ICompleteListener() {
                public void finish(boolean ok, String path, String msg) {
                    failed[0] = ok;
                }
            });
            barDialog.show();
            idleUntil(failed);
            assertEquals(false, failed[0]);
            assertFalse(barDialog.isShowing());
            assertEquals(1, server.bodies.size());
        }
    }

    /** The upload task reports the percent of the body sent, up to 100, then the response. */
    @Test
    public void uploadTaskReportsPercentSent() throws Exception {
        final List<Integer> percents = new ArrayList<>();
        final Object[] result = new Object[1];
        byte[] body = new byte[20_000];
        try (LoopbackServer server = new LoopbackServer("saved".getBytes())) {
            new UploadTask(server.url("/task"), body, new UploadTask.UploadListener() {
                public void onProgress(int percent) {
                    percents.add(percent);
                }

                public void onFinished(boolean success, String response) {
                    result[0] = success + ":" + response;
                }
            }).execute();
            idleUntil(result);
            assertEquals("true:saved", result[0]);
            assertEquals(20_000, server.bodies.get(0).length());
        }
        assertTrue(!percents.isEmpty());
        assertEquals(Integer.valueOf(100), percents.get(percents.size() - 1));
    }
}
