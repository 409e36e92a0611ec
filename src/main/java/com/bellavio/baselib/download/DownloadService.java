package com.bellavio.baselib.download;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Downloads a file with several {@link MultiThreadDownload} threads, one block each, and keeps
 * each thread's progress in {@link DownloadDao} so that a later download of the same address
 * resumes where the threads stopped. The records go once the file is complete.
 */
public class DownloadService {

    /** The file's length in bytes. */
    public int fileSize;

    private final String path;
    private final File saveFile;
    private final int threadNum;
    private final DownloadDao dao;

    public DownloadService(Context context, String path, File saveFile, int threadNum) {
        this.path = path;
        this.saveFile = saveFile;
        this.threadNum = threadNum;
        this.dao = new DownloadDao(context);
    }

    /**
     * Downloads the file, telling the listener the bytes done about once a second; the file's
     * length when complete.
     *
     * @throws Exception when the length can't be had or a thread gives up
     */
    public int download(IDownloadListener listener) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(120000);
        fileSize = conn.getContentLength();
        conn.disconnect();
        if (fileSize <= 0) {
            throw new IllegalStateException("unknown file size");
        }
        RandomAccessFile file = new RandomAccessFile(saveFile, "rwd");
        file.setLength(fileSize);
        file.close();

        Map<Integer, Integer> data = dao.getData(path);
        if (data.size() != threadNum) {
            data.clear();
            for (int i = 0; i < threadNum; i++) {
                data.put(i, 0);
            }
            dao.delete(path);
            dao.save(path, data);
        }
        int block = fileSize / threadNum;
        MultiThreadDownload[] threads = new MultiThreadDownload[threadNum];
        for (int i = 0; i < threadNum; i++) {
            boolean last = i == threadNum - 1;
            int blockSize = last ? fileSize - i * block : block;
            threads[i] = new MultiThreadDownload(i, saveFile, block, path, data.get(i), this, last);
            if (data.get(i) < blockSize) {
                new Thread(threads[i]).start();
            } else {
                threads[i].finished = true;
            }
        }
        while (true) {
            Thread.sleep(900);
            boolean done = true;
            int downloaded = 0;
            for (MultiThreadDownload thread : threads) {
                if (thread.error) {
                    dao.update(path, data);
                    throw new IllegalStateException("download of block " + thread.id + " failed");
                }
                data.put(thread.id, thread.currentDownloadSize);
                downloaded += thread.currentDownloadSize;
                done &= thread.finished;
            }
            dao.update(path, data);
            if (listener != null) {
                listener.onDownloadSize(downloaded);
            }
            if (done) {
                dao.delete(path);
                return fileSize;
            }
        }
    }
}
