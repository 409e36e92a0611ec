package com.or.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.or.LoopbackServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DownloaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static byte[] content(int size) {
        byte[] data = new byte[size];
        new Random(7).nextBytes(data);
        return data;
    }

    static CountDownLatch completion(Downloader downloader) {
        final CountDownLatch completed = new CountDownLatch(1);
        downloader.setDownloadListener(new Downloader.IDownloadProgressInfoListener() {
            public void showDownloadStaus(LoadInfo info) {
            }

            public void downloadCompleted(LoadInfo info) {
                completed.countDown();
            }
        });
        return completed;
    }

    /** A paused download resumes from the record SerializeDownloadInfoDao kept, in a later run. */
    @Test
    public void pausedDownloadResumesFromSerializedRecord() throws Exception {
        byte[] data = content(50_000);
        try (LoopbackServer server = new LoopbackServer(data)) {
            String url = server.url("/files/app.apk");
            File target = new File(tmp.getRoot(), "down/app.apk");
            String record = new File(tmp.getRoot(), "db.bin").getPath();

            final Downloader first = new Downloader(url, target.getPath(), 1);
            first.setInfoDao(new SerializeDownloadInfoDao(record));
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
            Thread.sleep(200);

            SerializeDownloadInfoDao dao = new SerializeDownloadInfoDao(record);
            assertTrue(dao.isHasDownloadInfos(url));
            int done = dao.getDownloadInfo(url).get(0).getCompeleteSize();
            assertTrue(done > 0 && done < data.length);

            Downloader second = new Downloader(url, target.getPath(), 1);
            second.setInfoDao(dao);
            final CountDownLatch completed = new CountDownLatch(1);
            final LoadInfo[] last = new LoadInfo[1];
            second.setDownloadListener(new Downloader.IDownloadProgressInfoListener() {
                public void showDownloadStaus(LoadInfo info) {
                }

                public void downloadCompleted(LoadInfo info) {
                    last[0] = info;
                    completed.countDown();
                }
            });
            LoadInfo resumed = second.getDownloaderInfors();
            assertEquals(data.length, resumed.getFileSize());
            assertEquals(done, resumed.getComplete());
            second.startDownload();
            assertTrue(completed.await(10, TimeUnit.SECONDS));

            assertEquals("bytes=" + done + "-" + (data.length - 1), server.ranges.get(server.ranges.size() - 1));
            assertEquals(data.length, last[0].getComplete());
            assertArrayEquals(data, Files.readAllBytes(target.toPath()));
            assertFalse(new SerializeDownloadInfoDao(record).isHasDownloadInfos(url));
        }
    }

    /** Several threads split the file into ranges that together give the whole file. */
    @Test
    public void threadsSplitFileIntoRanges() throws Exception {
        byte[] data = content(10_001);
        try (LoopbackServer server = new LoopbackServer(data)) {
            File target = new File(tmp.getRoot(), "three.bin");
            Downloader downloader = new Downloader(server.url("/three.bin"), target.getPath(), 3);
            CountDownLatch completed = completion(downloader);
            downloader.startDownload();
            assertTrue(completed.await(10, TimeUnit.SECONDS));
            assertTrue(server.ranges.containsAll(java.util.Arrays.asList(
                    "bytes=0-3332", "bytes=3333-6665", "bytes=6666-10000")));
            assertArrayEquals(data, Files.readAllBytes(target.toPath()));
        }
    }

    /** Built without a thread count and with the automatic count off, the downloader fetches the file in one range. */
    @Test
    public void downloaderWithoutThreadCountFetchesFile() throws Exception {
        byte[] data = content(5_000);
        try (LoopbackServer server = new LoopbackServer(data)) {
            File target = new File(tmp.getRoot(), "one.bin");
            Downloader downloader = new Downloader(server.url("/one.bin"), target.getPath(), false);
            CountDownLatch completed = completion(downloader);
            downloader.startDownload();
            assertTrue(completed.await(10, TimeUnit.SECONDS));
            assertArrayEquals(data, Files.readAllBytes(target.toPath()));
        }
    }
}
