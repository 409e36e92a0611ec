package com.dratetix.yjg.data.download;

import android.content.Context;

import com.bellavio.library.net.data.HttpConfig;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads the file at an address with several threads, each fetching its own byte range (an
 * HTTP Range request; from a server that answers with the whole file, the bytes before the range
 * are read past). Each thread's progress is kept in {@link FileDownloadDao}, so that a later
 * download of the same address resumes where it stopped; the records go once the file is whole.
 */
public class FileDownloader {

    private static final int TIME_OUT = 30000;

    private final String downloadUrl;
    private final File saveFile;
    private final int threadNum;
    private final FileDownloadDao dao = FileDownloadDao.getInstance();
    private volatile boolean stopped;
    private int fileSize;

    /**
     * Saves into fileSaveDir under the last part of the address.
     */
    public FileDownloader(Context context, String downloadUrl, File fileSaveDir, int threadNum) {
        this(downloadUrl, new File(fileSaveDir, downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1)), threadNum);
    }

    FileDownloader(String downloadUrl, File saveFile, int threadNum) {
        this.downloadUrl = downloadUrl;
        this.saveFile = saveFile;
        this.threadNum = threadNum;
    }

    public int getFileSize() {
        return fileSize;
    }

    /**
     * Ends the threads; what they fetched stays recorded for the next download of the address.
     */
    public void stopDownloading() {
        stopped = true;
    }

    /**
     * Downloads the file, telling the listener the bytes fetched about once a second and the
     * file's length once it is whole.
     *
     * @return the bytes fetched: the file's length, unless stopped before
     * @throws IOException when the server gives no length or a thread fails
     */
    public int download(DownloadProgressListener listener) throws Exception {
        HttpURLConnection conn = open();
        fileSize = conn.getContentLength();
        conn.disconnect();
        if (fileSize <= 0) {
            throw new IOException("no file length for " + downloadUrl);
        }
        RandomAccessFile file = new RandomAccessFile(saveFile, "rwd");
        file.setLength(fileSize);
        file.close();

        Map<Integer, Integer> done = dao.getData(downloadUrl);
        if (done == null || done.size() != threadNum) {
            dao.delete(downloadUrl);
            done = new HashMap<Integer, Integer>();
            for (int i = 0; i < threadNum; i++) {
                done.put(i, 0);
            }
            dao.save(downloadUrl, done);
        }
        int block = (fileSize + threadNum - 1) / threadNum;
        Part[] parts = new Part[threadNum];
        for (int i = 0; i < threadNum; i++) {
            parts[i] = new Part(i, i * block, Math.min(fileSize, (i + 1) * block) - 1, done.get(i));
            new Thread(parts[i]).start();
        }
        while (true) {
            Thread.sleep(900);
            boolean whole = true;
            int fetched = 0;
            for (Part part : parts) {
                dao.update(downloadUrl, part.id, part.fetched);
                if (part.failed) {
                    stopped = true;
                    throw new IOException("part " + part.id + " of " + downloadUrl + " failed");
                }
                fetched += part.fetched;
                whole &= part.finished;
            }
            if (stopped) {
                return fetched;
            }
            if (whole) {
                dao.delete(downloadUrl);
                if (listener != null) {
                    listener.onDownloadSize(fileSize);
                }
                return fileSize;
            }
            if (listener != null && fetched < fileSize) {
                listener.onDownloadSize(fetched);
            }
        }
    }

    private HttpURLConnection open() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(HttpConfig.resolve(downloadUrl)).openConnection();
        conn.setConnectTimeout(TIME_OUT);
        conn.setReadTimeout(TIME_OUT);
        return conn;
    }

    /**
     * One thread's byte range, start to end inclusive, of which fetched bytes are in the file.
     */
    private final class Part implements Runnable {
        final int id;
        final int start;
        final int end;
        volatile int fetched;
        volatile boolean finished;
        volatile boolean failed;

        Part(int id, int start, int end, Integer fetched) {
            this.id = id;
            this.start = start;
            this.end = end;
            this.fetched = fetched == null ? 0 : fetched;
        }

        @Override
        public void run() {
            int from = start + fetched;
            if (from > end) {
                finished = true;
                return;
            }
            HttpURLConnection conn = null;
            try {
                conn = open();
                conn.setRequestProperty("Range", "bytes=" + from + "-" + end);
                InputStream in = conn.getInputStream();
                RandomAccessFile out = new RandomAccessFile(saveFile, "rwd");
                try {
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                        skip(in, from);
                    }
                    out.seek(from);
                    byte[] buffer = new byte[8192];
                    int len;
                    while (!stopped && start + fetched <= end
                            && (len = in.read(buffer, 0, Math.min(buffer.length, end + 1 - start - fetched))) != -1) {
                        out.write(buffer, 0, len);
                        fetched += len;
                    }
                } finally {
                    out.close();
                    in.close();
                }
                finished = start + fetched > end;
                failed = !finished && !stopped;
            } catch (IOException e) {
                failed = true;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    private static void skip(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() == -1) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }
}
