package com.bellavio.baselib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.bellavio.baselib.download.DownloadDao;
import com.bellavio.baselib.download.DownloadService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A download in three ranges, resumed from the records a stopped download left. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadTest {

    private HttpServer server;
    private final List<String> ranges = new ArrayList<>();

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void resumesEachThreadWhereItsRecordSaysAndForgetsTheRecords() throws Exception {
        final byte[] content = new byte[30000];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 31 + 7);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = 0;
            int to = content.length - 1;
            if (range != null) {
                ranges.add(range);
                Matcher m = Pattern.compile("bytes=(\\d+)-(\\d+)").matcher(range);
                m.find();
                from = Integer.parseInt(m.group(1));
                to = Math.min(Integer.parseInt(m.group(2)), content.length - 1);
            }
            exchange.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content, from, to - from + 1);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "app.apk");

        // a stopped download: thread 0 had 4000 bytes, thread 1 its whole block
        try (RandomAccessFile part = new RandomAccessFile(file, "rw")) {
            part.setLength(content.length);
            part.write(content, 0, 4000);
            part.seek(10000);
            part.write(content, 10000, 10000);
        }
        Map<Integer, Integer> done = new HashMap<>();
        done.put(0, 4000);
        done.put(1, 10000);
        done.put(2, 0);
        DownloadDao dao = new DownloadDao(context);
        dao.save(url, done);

        final List<Integer> progress = new ArrayList<>();
        int size = new DownloadService(context, url, file, 3).download(progress::add);

        assertEquals(content.length, size);
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        assertTrue(ranges.contains("bytes=4000-9999"));
        assertTrue(ranges.contains("bytes=20000-30000"));
        assertEquals(2, ranges.size());
        assertEquals(Integer.valueOf(content.length), progress.get(progress.size() - 1));
        assertTrue(dao.getData(url).isEmpty());
    }
}
