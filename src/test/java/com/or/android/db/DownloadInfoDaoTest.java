package com.or.android.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.or.LoopbackServer;
import com.or.download.Downloader;
import com.or.download.LoadInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadInfoDaoTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** On Android the download record lives in SQLite and a later run resumes from it. */
    @Test
    public void pausedDownloadResumesFromDatabaseRecord() throws Exception {
        byte[] data = new byte[30_000];
        new Random(3).nextBytes(data);
        try (LoopbackServer server = new LoopbackServer(data)) {
            String url = server.url("/update.apk");
            File target = new File(tmp.getRoot(), "update.apk");
            DownloadInfoDao dao = new DownloadInfoDao(RuntimeEnvironment.getApplication(), "download.db");

            final Downloader first = new Downloader(url, target.getPath(), 1);
            first.setInfoDao(dao);
            final CountDownLatch paused = new CountDownLatch(1);
            first.setDownloadListener(new Downloader.IDownloadProgressInfoListener() {
                public void showDownloadStaus(LoadInfo info) {
                    first.pause();
                    paused.countDown();
                }

                public void downloadCompleted(LoadInfo info) {
                }
            });
            first.startDownload();
            assertTrue(paused.await(10, TimeUnit.SECONDS));
            // The paused thread still closes the shared database on its way out: let it finish.
            joinThreads(first);

            assertTrue(dao.exists(url));
            int done = dao.query(url).get(0).getCompeleteSize();
            assertTrue(done > 0 && done < data.length);

            Downloader second = new Downloader(url, target.getPath(), 1);
            second.setInfoDao(dao);
            final CountDownLatch completed = new CountDownLatch(1);
            second.setDownloadListener(new Downloader.IDownloadProgressInfoListener() {
                public void showDownloadStaus(LoadInfo info) {
                }

                public void downloadCompleted(LoadInfo info) {
                    completed.countDown();
                }
            });
            second.startDownload();
            assertTrue(completed.await(10, TimeUnit.SECONDS));
            assertEquals("bytes=" + done + "-" + (data.length - 1), server.ranges.get(server.ranges.size() - 1));
            assertArrayEquals(data, Files.readAllBytes(target.toPath()));
            // So does the finished one, after it has reported completion.
            joinThreads(second);
            assertFalse(dao.exists(url));
        }
    }

    @SuppressWarnings("unchecked")
    private static void joinThreads(Downloader downloader) throws Exception {
        java.lang.reflect.Field threads = Downloader.class.getDeclaredField("mThreadList");
        threads.setAccessible(true);
        for (Thread thread : (java.util.List<Thread>) threads.get(downloader)) {
            thread.join(10_000);
        }
    }
}
