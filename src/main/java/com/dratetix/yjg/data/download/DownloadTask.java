package com.dratetix.yjg.data.download;

import android.os.Handler;

import java.io.File;

/**
 * Downloads one file to filePath on its own thread through {@link FileDownloader}. The handler
 * gets message 1 each time the fetched bytes grow (downloadedSize of fileSize) and 0 when the
 * download fails.
 */
public class DownloadTask extends Thread {

    private static final int FAILED = 0;
    private static final int PROGRESSING = 1;

    private final String downloadUrl;
    private final int threadNum;
    private final String filePath;
    private final Handler handler;
    public volatile int downloadedSize;
    public volatile int fileSize;

    public DownloadTask(String downloadUrl, int threadNum, String filePath, Handler handler,
                        int downloadedSize, int fileSize) {
        this.downloadUrl = downloadUrl;
        this.threadNum = threadNum;
        this.filePath = filePath;
        this.handler = handler;
        this.downloadedSize = downloadedSize;
        this.fileSize = fileSize;
    }

    @Override
    public void run() {
        final FileDownloader downloader = new FileDownloader(downloadUrl, new File(filePath), threadNum);
        try {
            downloader.download(new DownloadProgressListener() {
                @Override
                public void onDownloadSize(int size) {
                    fileSize = downloader.getFileSize();
                    downloadedSize = size;
                    handler.sendEmptyMessage(PROGRESSING);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(FAILED);
        }
    }
}
