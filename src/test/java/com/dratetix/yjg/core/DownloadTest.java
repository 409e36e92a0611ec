package com.dratetix.yjg.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dratetix.yjg.config.Config;
import com.dratetix.yjg.data.download.DownloadAppTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stub.StubServer;

/** An app file is downloaded in several parts into the app's download folder. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Test
    public void appFileArrivesWholeAndSuccessIsReported() throws Exception {
        StubServer.start();
        final List<Integer> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        };
        String url = "http://service-one.example/appdl/gwapp.apk";
        new DownloadAppTask(RuntimeEnvironment.getApplication(), url, handler,
                new HashMap<String, DownloadAppTask>(), new HashMap<String, String>()).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // 1 is DOWNLOAD_SUCCESS, sent once the file is whole.
        assertEquals(Integer.valueOf(1), messages.get(messages.size() - 1));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/responses/appdl/gwapp.apk.json")),
                Files.readAllBytes(Paths.get(Config.getAppDownLoad() + "gwapp.apk")));
    }

    @Test
    public void appNameIsTheLastPartOfALinkWithoutAnExtension() {
        assertEquals("gwapp", com.dratetix.yjg.util.StringUtils.getAppUrlName("http://service-one.example/appdl/gwapp"));
    }
}
