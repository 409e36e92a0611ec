/*
 * Runnable that fetches one file into the app download directory with a three-thread
 * FileDownloader and posts results to a Handler. Shared downloaders and progresses maps, keyed by
 * path, come from the caller. The task removes its path from both maps when the download fails or
 * completes, and stores a percentage string in progresses only while its path remains in
 * downloaders. Message what codes are 0 for failure, 1 for success with fileSize and path in the
 * bundle, and 2 for progress with no payload, so receivers look the percentage up in progresses.
 */
package com.dratetix.yjg.data.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dratetix.yjg.config.Config;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件下载 
 * 
 *         下载文件 
 */
public class DownloadGameTask implements Runnable {

	private  String dowloadDir = Config.getAppDownLoad();
	private int downloadThreads =3 ;// 默认为3
	private String path;// 需要下载的文件路径
	private File file;// 保存文件的文件夹
	private Map<String, DownloadGameTask> downloaders = new HashMap<String, DownloadGameTask>();// 存放当前正在下载的应用
	private Map<String, String> progresses = new HashMap<String, String>();// 存放当前下载的进度
	private FileDownloader downloader;
    private Context mContext;
    public Handler handler;
    private static final int DPWNLOAD_FAIL = 0;
    private static final int DOWNLOAD_SUCCESS = 1;
    private static final int PROGRESSING = 2;
    private long delayMillis = 1000;

	/**
	 * The download directory is created here on the caller's thread. The supplied maps replace the
	 * empty defaults from the field declarations.
	 */
	public DownloadGameTask(Context mContext, String path,Handler handler,
							Map<String, DownloadGameTask> downloaders,
							Map<String, String> progresses) {
        this.path = path;
        this.mContext = mContext;
        this.handler = handler;
		this.downloaders = downloaders;
		this.progresses = progresses;
		file = new File(dowloadDir);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

    public void stopDownloading() {
    	if (downloader != null) {
			downloader.stopDownloading();
		}
	}

	/**
	 * Works only once run has built the downloader; calling it earlier throws
	 * NullPointerException.
	 */
	public int downFileSize() {
		return downloader.getFileSize();
	}

	@Override
	public void run() {
		try {
            downloader = new FileDownloader(mContext, path, file, downloadThreads);
            downloader.download(dpListener);
		} catch (Exception e) {
			e.printStackTrace();
			downloaders.remove(path);
			progresses.remove(path);
            handler.sendMessage(handler.obtainMessage(DPWNLOAD_FAIL));
		}
	}

    DownloadProgressListener dpListener = new DownloadProgressListener() {
		@Override
		public void onDownloadSize(int size) {
           // Integer percentage, truncated, e.g. 1000 of 3000 bytes gives 33.
           int progress = Double.valueOf(1.0 * size / downFileSize() * 100).intValue();
			if (size == downFileSize()) {
				downloaders.remove(path);
                progresses.remove(path);
                final Message message = new Message();
                message.what = DownloadGameTask.DOWNLOAD_SUCCESS;
                message.getData().putString("fileSize", String.valueOf(downFileSize()));
                message.getData().putString("path", path);
                // The success message is delayed by delayMillis, one second, after both map
                // entries are cleared.
                handler.sendMessageDelayed(message, delayMillis);
                return;
			}else{
                // A path no longer in downloaders gets no progress update or message.
                if (downloaders.get(path) != null) {
                    progresses.put(path, String.valueOf(progress));
                    handler.sendEmptyMessage(DownloadGameTask.PROGRESSING);
                }
			}
		}
	};

}
