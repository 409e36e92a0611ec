/*
 * Shows a dialog with a message line and a horizontal progress bar overlaid by a percentage text,
 * and starts the upload on a new background thread as soon as it is shown. Uploader status
 * callbacks arrive on that worker thread: sendMsg stores the byte counts in shared fields and
 * queues the status code to the handler. The handler updates the bar on the thread whose Looper it
 * was bound to when the dialog was built. A failure status, a success status or an exception
 * thrown by upload each dismiss the dialog and hand the outcome and file path to the completion
 * listener, if one is set.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.or.debuglog.MyDebugLog;
import com.or.log.EventLogType;
import com.or.upload.FileUploader;
import com.or.upload.Uploader;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * 上传文件的对话框
 * 
 */
public class UploadProgressBarDialog extends Dialog {

	private Context mContext;
	private String mUrl;
	private String mUploadFilePath;
	private String mNewName;
	private Map<String, String> mProperitys;

	/**
	 * The pattern keeps at most one decimal digit and drops trailing zeros, so 33.333 formats as
	 * "33.3" and 25.0 as "25".
	 */
	private DecimalFormat mNumberFormat = new DecimalFormat("#.#");
	/**
	 * These two sizes are written by the upload thread in sendMsg and read later by the handler,
	 * so a handled message always sees the latest values, not the ones current when it was queued.
	 */
	private float mCurrentUploadedFileSize;
	private int mFileTotalSize;

	TextView tvMsg;
	TextView tvLoadingMsg;
	ProgressBar mProgressBar;

	public UploadProgressBarDialog(Context context, String title, String postUrl, Map<String, String> properitys, String uploadFilePath, String newFileName) { // 上传文件使用这个构造函数
		super(context, android.R.style.Theme_Dialog);
		init(context, title, postUrl, uploadFilePath, newFileName, properitys);
	}

	private void init(Context context, String title, String postUrl, String uploadFilePath, String newFileName, Map<String, String> properitys) {
		mContext = context;
		mUrl = postUrl;
		mUploadFilePath = uploadFilePath;
		mNewName = newFileName;
		mProperitys = properitys;
		setTitle(title);
		// The content width is 80% of the display width, truncated to an int; for example, 1080 px
		// gives 864 px.
		int screenWidth = (int) (this.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
		setContentView(createContentView(), new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		setCancelable(true);
		// The back key can cancel the dialog, but touches outside it are ignored.
		setCanceledOnTouchOutside(false);
	}

	private View createContentView() {
		LinearLayout ly = new LinearLayout(mContext);
		ly.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ly.setLayoutParams(layoutParams);

		tvMsg = new TextView(mContext);
		tvMsg.setText("");
		ly.addView(tvMsg, layoutParams);

		// The FrameLayout below stacks the percentage text on top of this bar, so the percentage
		// is drawn over the bar.
		mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
		tvLoadingMsg = new TextView(mContext);
		tvLoadingMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		tvLoadingMsg.setTextColor(Color.BLUE);
		FrameLayout fl = new FrameLayout(mContext);
		fl.addView(mProgressBar, layoutParams);
		fl.addView(tvLoadingMsg, layoutParams);

		ly.addView(fl, layoutParams);
		return ly;
	}

	/**
	 * Shows the dialog, then runs the upload on a new thread. An exception from upload() is logged
	 * and passed to completedAction(false, ...) through the handler.
	 */
	public void show() {
		super.show();
		Thread t = new Thread() {
			public void run() {
				try {
					upload();
				} catch (Exception e) {
					MyDebugLog.writeDebugLog("上传文件异常:" + e.toString() + " | " + e.getMessage(), EventLogType.Error);
					final String msg = "上传文件异常:" + e.toString() + "|" + e.getMessage();
					handler.post(new Runnable() {
						public void run() {
							completedAction(false, msg);
						}
					});
				}
			}
		};
		t.start();
	}

	/**
	 * Runs on the worker thread started by show; any exception thrown from uploadFile reaches the
	 * catch block there.
	 */
	private void upload() {
		Uploader uploader = new Uploader();
		Uploader.IUploadStatus listener = new Uploader.IUploadStatus() {

			@Override
			public void onStatusChanged(int status , int completedSize,int totalSize) {
				sendMsg(status, completedSize, totalSize);
			}
		};
		uploader.setListener(listener);
		uploader.uploadFile(mProperitys, mUrl, mUploadFilePath, mNewName);
	}

	/**
	 * The message carries only the status code. Removing any still-queued message with the same
	 * code means a burst of progress callbacks redraws the bar once, using the newest sizes.
	 */
	private void sendMsg(int status, int completedSize, int totalSize) {
		Message msg = new Message();
		msg.what = status;
		mCurrentUploadedFileSize = completedSize;
		mFileTotalSize = totalSize;
		if (handler.hasMessages(status))
			handler.removeMessages(status);
		handler.sendMessage(msg);
	}

	/**
	 * Created in a field initializer without a Looper argument, so it posts to the Looper of the
	 * thread that constructs the dialog.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				// 99: 文件总大小, 100: 上传中, 101: 上传失败, 102: 上传成功
				switch (msg.what) {
				case FileUploader.STATUS_START:
					// The maximum is set from the total size only on the start status, so progress
					// values must come after it to be scaled correctly.
					mProgressBar.setMax(mFileTotalSize);
					break;
				case FileUploader.STATUS_PROGRESS:
					// Float division; for example, 512 of 2048 gives 25.0, shown as "25%". With a
					// total of 0, the result is Infinity or NaN instead of an exception.
					float uploadPercent = mCurrentUploadedFileSize * 100 / mFileTotalSize;
					tvLoadingMsg.setText(mNumberFormat.format(uploadPercent) + "%");
					mProgressBar.setProgress(Math.round(mCurrentUploadedFileSize));
					break;
				case FileUploader.STATUS_FAILED:
					completedAction(false, "");
					break;
				case FileUploader.STATUS_DONE:
					completedAction(true, "");
					break;
				default:
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	ICompleteListener mCompleteListener;

	public void setCompletedListener(ICompleteListener listener) {
		mCompleteListener = listener;
	}

	public static interface ICompleteListener {
		void finish(boolean isOk, String filePathName, String msg);
	}

	/**
	 * The dialog is dismissed before the listener runs. The reported path is the one given to the
	 * constructor, and msg is empty for status-driven outcomes.
	 */
	private void completedAction(boolean isok, String msg) {
		dismiss();
		if (mCompleteListener != null)
			mCompleteListener.finish(isok, mUploadFilePath, msg);
	}
}
