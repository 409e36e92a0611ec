/*
 * Downloads a URL to a file on a background thread while a dialog shows a progress bar and a
 * percentage. The worker thread stores the total and downloaded byte counts in fields and posts
 * status codes to a Handler. The Handler reads those fields to update the views, and on completion
 * or error it dismisses the dialog and tells the optional listener the outcome and the save path.
 */
package com.or.android.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.or.debuglog.MyDebugLog;
import com.or.log.EventLogType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class DownloadProgressBarDialog extends Dialog {
	private DecimalFormat mNumberFormat = new DecimalFormat("#.#");
	ProgressBar mProgressBar;
	TextView tvLoadingMsg;
	TextView tvMsg;
	private Context mContext;
	private String mUrl;

	public interface IDownloadCompleteListener {
		void finish(boolean isOk, String filePath);
	}

	public DownloadProgressBarDialog(Context context, int theme, String title, String url, String saveFilePath) {
		super(context, theme);
		init(context, title, url, saveFilePath);
	}

	public DownloadProgressBarDialog(Context context, String title, String url, String saveFilePath) {
		super(context, 0);
		init(context, title, url, saveFilePath);
	}

	private void init(Context context, String title, String url, String saveFilePath) {
		mContext = context;
		mUrl = url;
		mFullFileName = saveFilePath;
		this.setTitle(title);
		// The dialog is 80% of the default display's width, for example 864 px on a 1080 px
		// display, and its height wraps the content.
		int width = (int) (this.getWindow().getWindowManager().getDefaultDisplay().getWidth()*0.8);
		this.setContentView(createContentView(), new ViewGroup.LayoutParams(width,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(false);
	}

	IDownloadCompleteListener mListener;

	public void setCompletedListener(IDownloadCompleteListener listener) {
		mListener = listener;
	}

	@SuppressWarnings("deprecation")
	private View createContentView() {
		LinearLayout ly = new LinearLayout(mContext);
		ly.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		ly.setLayoutParams(layoutParams);
		this.tvMsg = new TextView(this.mContext);
		this.tvMsg.setText("");
		ly.addView(this.tvMsg, layoutParams);
		this.mProgressBar = new ProgressBar(this.mContext, null, android.R.attr.progressBarStyleHorizontal);
		tvLoadingMsg = new TextView(this.mContext);
		tvLoadingMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		tvLoadingMsg.setTextColor(Color.BLUE);
		FrameLayout fl = new FrameLayout(mContext);
		fl.addView(mProgressBar, layoutParams);
		fl.addView(tvLoadingMsg, layoutParams);
		ly.addView(fl, layoutParams);
		return ly;
	}

	@Override
	public void show() {
		super.show();
		// The download runs off the calling thread. Exceptions thrown before download()'s own try
		// block, such as an empty or null URL, are logged here and reported as an error.
		final Thread t = new Thread() {
			@Override
			public void run() {
				try {
					download();
				} catch (Exception e) {
					MyDebugLog.writeDebugLog("下载文件异常:" + e.toString() + " | " + e.getMessage(), EventLogType.Error);
					sendMsg(STATUS_ERROR);
				}
			}
		};
		t.start();
	}

	private void download() throws Exception {
		if (mUrl.equals("")) {
			throw new Exception("没有设置下载文件路径");
		}

		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			// 创建下载文件流对像
			URL myURL = new URL(mUrl);
			conn = (HttpURLConnection) com.networkbench.agent.impl.instrumentation.NBSInstrumentation.openConnection(myURL.openConnection());
			conn.setConnectTimeout(30000);
			conn.connect();
			is = conn.getInputStream();
			// getContentLength returns -1 when the server sends no length, for example on a
			// chunked response, and any size of zero or less aborts through the catch below.
			mFileTotalSize = conn.getContentLength();
			if (mFileTotalSize <= 0) {
				throw new RuntimeException("无法获知文件大小 ");
			}
			// The total is stored before STATUS_START is posted, so the Handler sets the bar's
			// maximum from a valid value.
			sendMsg(STATUS_START);
			// 保存文件
			File saveFile = new File(mFullFileName);
			// Missing parent directories are created first. A bare file name has no parent, so
			// getParentFile returns null and the download ends with the error status.
			if (!saveFile.getParentFile().exists() && !saveFile.getParentFile().isDirectory()) {
				saveFile.getParentFile().mkdirs();
			}
			mCurrentDownloadedFileSize = 0;
			fos = new FileOutputStream(mFullFileName);
			byte[] buffer = new byte[4096];
			int num;
			// Each read of up to 4096 bytes adds to the shared counter and posts a progress
			// update, and sendMsg keeps these updates from piling up in the queue.
			while ((num = is.read(buffer)) != -1) {
				fos.write(buffer, 0, num);
				mCurrentDownloadedFileSize += num;
				sendMsg(STATUS_DOWNLOADING);
			}
			fos.close();
			is.close();
			sendMsg(STATUS_COMPLETE);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsg(STATUS_ERROR);
			MyDebugLog.writeDebugLog("com.or.android.view.DownloadProgressBarDialog.download() " + e.toString() + " | " + e.getMessage(),EventLogType.Error);
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception ignored) {
			}
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception ignored) {
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private int mFileTotalSize;
	private float mCurrentDownloadedFileSize;
	private static final int STATUS_START = 99;
	private static final int STATUS_DOWNLOADING = 100;
	private static final int STATUS_COMPLETE = 101;
	private static final int STATUS_PAUSE = 102;
	private static final int STATUS_ERROR = 3;
	private String mFullFileName;

	/**
	 * Pending STATUS_DOWNLOADING messages are removed before every send, so at most one progress
	 * update waits at a time, and a completion or error message also drops any stale progress
	 * still queued.
	 */
	private void sendMsg(int flag) {
		Message msg = new Message();
		msg.what = flag;
		// only the latest progress update is kept in the queue
		if (handler.hasMessages(STATUS_DOWNLOADING)) {
			handler.removeMessages(STATUS_DOWNLOADING);
		}
		handler.sendMessage(msg);
	}

	/**
	 * Created without a Looper argument, the Handler binds to the looper of the thread that
	 * constructs the dialog, so handleMessage updates the views on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
					case STATUS_START:
						mProgressBar.setMax(mFileTotalSize);
						break;
					case STATUS_DOWNLOADING:
						// For example, 1536 of 4096 bytes gives 37.5 and shows "37.5%". The bar
						// itself gets the rounded byte count against the maximum set at start.
						float rate = (mCurrentDownloadedFileSize * 100 / mFileTotalSize);
						tvLoadingMsg.setText(mNumberFormat.format(rate) + "%");
						mProgressBar.setProgress(Math.round(mCurrentDownloadedFileSize));
						break;
					case STATUS_COMPLETE:
						completeDownloadAction(true);
						break;
					case STATUS_ERROR:
						completeDownloadAction(false);
						break;
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * The dialog is dismissed before the listener runs, and the save path is passed even when isok
	 * is false.
	 */
	private void completeDownloadAction(boolean isok) {
		dismiss();
		if (mListener != null) {
			mListener.finish(isok, mFullFileName);
		}
	}

}
