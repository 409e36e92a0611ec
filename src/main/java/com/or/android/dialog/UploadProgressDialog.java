/*
 * Shows a progress dialog while a background thread uploads a file with form fields through
 * FileUploader. The uploader's progress callback goes to postProgress, which stores the byte
 * counts in fields and posts the uploader's status code to the handler. The handler sets the bar's
 * max on start and updates the bar and percentage on progress. On done or failure it dismisses the
 * dialog and calls the optional UploadCallback. Exceptions thrown by the upload become a failure
 * result that carries the exception text.
 */
package com.or.android.dialog;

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

import com.or.log.EventLogType;
import com.or.logging.LogFacade;
import com.or.upload.FileUploader;

import java.text.DecimalFormat;
import java.util.Map;

public class UploadProgressDialog extends Dialog {
	public interface UploadCallback {
		public void onResult(boolean success, String filePath, String responseStr);
	}

	TextView messageView;// 信息标签
	TextView percentView;// 百分比显示
	ProgressBar progressBar;
	UploadCallback listener;
	private DecimalFormat percentFormat;

	private Context context;
	private String url; // 地址
	private String filePath; // 待上传文件的路径
	private String fileFieldName;
	private float uploadedBytes; // 已经上传的字节数
	private int totalSize;
	private Map<String, String> formData;

    public UploadProgressDialog(Context context, String title, String url,
                                Map<String, String> formData, String filePath, String fileFieldName) {
        // The dialog always uses the platform dialog theme.
        super(context, android.R.style.Theme_Dialog);
        this.percentFormat = new DecimalFormat("#.#");

        init(context, title, url, filePath, fileFieldName, formData);
    }

	private void init(Context _context, String title, String _url, String _filePath,
                      String _fileFieldName, Map<String, String> _formData) {
		this.context = _context;
		this.url = _url;
		this.filePath = _filePath;
		this.fileFieldName = _fileFieldName;
		this.formData = _formData;
		setTitle(title);			
		
		int w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		w = (int)(w * 0.8);
		
		setContentView(createContentView(),new ViewGroup.LayoutParams(w,ViewGroup.LayoutParams.WRAP_CONTENT));
		setCancelable(true);
		setCanceledOnTouchOutside(false);

	}	

	private View createContentView() {	
		LinearLayout linear = new LinearLayout(context);
		linear.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linear.setLayoutParams(params);
		
		// 信息标签
		messageView = new TextView(context);
		messageView.setText("");
		linear.addView(messageView, params);
		
		//进度条
		progressBar = new ProgressBar(context, null,android.R.attr.progressBarStyleHorizontal);		
		percentView = new TextView(context);
		percentView.setGravity(Gravity.CENTER_HORIZONTAL);
		percentView.setTextColor(Color.BLUE);

		FrameLayout klist = new FrameLayout(context);
		klist.addView(progressBar, params);
		klist.addView(percentView, params);

		linear.addView(klist, params);

		return linear;		
	}

    @Override
	public void show()
	{
		super.show();
		new Thread()
		{
			@Override
			public void run() {
				try {
					upload();
				} catch (Exception e) {
					LogFacade.log("上传文件异常:" + e.toString() + " | " + e.getMessage(),
                            EventLogType.Error);
					final String responseStr = "上传文件异常:"+e.toString() + "|" + e.getMessage();
					// Posting to the handler makes finish, which dismisses the dialog, run on the
					// handler's thread instead of the worker thread.
					handler.post(new Runnable() {
						@Override
						public void run() {
							finish(false, responseStr);
						}
					});
				}
			}
		}.start();
	}

	//文件上传
	private void upload() {
        FileUploader uploader = new FileUploader();
		uploader.setProgressListener(new FileUploader.ProgressListener() {
			@Override
			public void onProgress(int msgId, int progress, int total) {
				postProgress(msgId, progress, total);
			}
		});
		uploader.uploadFileWithParams(formData, url, filePath, fileFieldName);
	}

	/**
	 * Codes are the uploader's own status constants, and any code not listed here is ignored. Done
	 * and failure results from the uploader carry an empty response string.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case FileUploader.STATUS_START:
					progressBar.setMax(totalSize);
					break;
				case FileUploader.STATUS_PROGRESS:
					// Example: 512 of 2048 bytes gives 25, shown as 25%, and 1 of 3 gives 33.3%.
					float size = uploadedBytes * 100 / totalSize;
					percentView.setText(percentFormat.format(size) + "%");
					progressBar.setProgress(Math.round(uploadedBytes));
					break;
                case FileUploader.STATUS_FAILED:
                    finish(false, "");
                    break;
				case FileUploader.STATUS_DONE:
                    finish(true, "");
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Runs on whatever thread the uploader reports from. The fields are written before the message
	 * is sent. An older queued message with the same code is removed first, so only the latest of
	 * each code waits.
	 */
	private void postProgress(int msgId, int progress, int total) {
		Message msg = new Message();
		msg.what = msgId;
		this.uploadedBytes = progress;
		this.totalSize = total;
		if (handler.hasMessages(msg.what)) {
			handler.removeMessages(msg.what);
		}
		handler.sendMessage(msg);
	}

	/**
	 * 关闭窗体
	 */
	private void finish(boolean hasUploadSuccess, String responseStr) {
		// The dialog is already closed when the listener, which may be null, sees the result.
		dismiss();

		if (listener != null) {
			listener.onResult(hasUploadSuccess, filePath, responseStr);
		}
	}

	public void setListener(UploadCallback listener) {
		this.listener = listener;
	}
}
