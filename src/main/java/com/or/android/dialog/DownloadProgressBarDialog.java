/*
 * Shows a dialog with a horizontal bar and a percentage while a background thread streams a URL
 * into filePath. show() starts the worker, and download() reads 4 KB chunks, updates the shared
 * downloadedBytes and totalSize fields and posts message codes through sendMessage. The handler
 * turns those codes into view updates, and on the complete or failed code it dismisses the dialog
 * and passes the result and filePath to the optional DownloadCallback.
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

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.or.log.EventLogType;
import com.or.logging.LogFacade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * 显示对话框风格下载进度条
 */
@NBSInstrumented
public class DownloadProgressBarDialog extends Dialog
{
	/**
	 * MSG_RESERVED has no case in the handler and falls to default. MSG_FAILED is 3, outside the
	 * run of 99 to 102, so all four codes stay distinct.
	 */
	private final static int MSG_SET_MAX = 99;
	private final static int MSG_PROGRESS = MSG_SET_MAX + 1;// 显示进度
	private final static int MSG_COMPLETE = MSG_PROGRESS + 1; // 下载完成
	private final static int MSG_RESERVED = MSG_COMPLETE + 1;// 保留
	private final static int MSG_FAILED = 3;// 下载失败

	TextView messageView;// 信息标签
	TextView percentView;// 百分比显示
	ProgressBar progressBar;
	private DecimalFormat percentFormat = new DecimalFormat("#.#");;
	private Context context;
	private String url; // 地址
	private String filePath; // 文件的保存路径
	private int totalSize;
	private float downloadedBytes; // 已经下载的字节数
	public interface DownloadCallback {
		void onFinished(boolean success, String path);
	}
	DownloadCallback callback;
	public void setListener(DownloadCallback callback){
		this.callback = callback;
	}

	/**
	 * Field initialisers run before the constructor body, so the handler already exists when init
	 * runs. It binds to the Looper of the thread that constructs the dialog, which therefore needs
	 * one, and every view update happens on that thread.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			Thread thread = Thread.currentThread();
			if (!thread.isInterrupted())
			{
				switch (msg.what)
				{
				case MSG_SET_MAX:
					progressBar.setMax(totalSize);
					break;
				case MSG_PROGRESS:
					// Example: 1000 of 3000 bytes gives 33.33, which the "#.#" format shows as
					// 33.3%. The bar uses raw bytes because MSG_SET_MAX set its max to totalSize.
					float size = downloadedBytes * 100 / totalSize;
					percentView.setText(percentFormat.format(size) + "%");
					progressBar.setProgress(Math.round(downloadedBytes));
					break;
				case MSG_COMPLETE:
					finish(true);
					break;
				case MSG_FAILED:
					finish(false);
					break;
				default:
					break;
				}
			}
			super.handleMessage(msg);
		}
	};
	
	public DownloadProgressBarDialog(Context context, int theme, String title, String url, String filePath) {
		super(context, theme);
		init(context, title,url, filePath);
	}

	public DownloadProgressBarDialog(Context context, String title, String url, String filePath) {
		super(context, 0);
		init(context, title, url, filePath);
	}

	private void init(Context _context, String title,  String _url, String _filePath) {
		this.context = _context;
		this.url = _url;
		this.filePath = _filePath;		
		
		setTitle(title);			
		
		// The content is 80% of the display width, so 1080 px gives 864. Its height wraps the
		// content.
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
				LinearLayout.LayoutParams.FILL_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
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
		// The catch here only sees exceptions that escape download(), such as the empty-url check.
		// It reports them as MSG_FAILED so the dialog still closes.
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					download();
				}
				catch (Exception e)
				{
					LogFacade.log("下载文件异常:" + e.toString()+" | "+e.getMessage(),EventLogType.Error);
					sendMessage(MSG_FAILED);
				}
			}
		}.start();
	}

	//文件下载
	private void download() throws Exception
	{
		if(url.equals("")){
			throw new Exception("没有设置下载文件路径");
		}		
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(this.url);
	        conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
	        conn.setConnectTimeout(30000);
	        conn.connect();
	        is = conn.getInputStream();
	        // getContentLength returns -1 when no length is sent. A non-positive size is rejected
	        // because the percentage would divide by it and the bar would have no usable max.
	        totalSize = conn.getContentLength();
	        if( totalSize <= 0 ){
	        	throw new RuntimeException("无法获知文件大小 ");
			}
	        sendMessage(MSG_SET_MAX);
	        
	        File file = new File(filePath);
	        if (!file.getParentFile().exists() && !file.getParentFile().isDirectory())
	        {
	        	file.getParentFile().mkdirs();
	        }	        

	        downloadedBytes = 0;
			fos = new FileOutputStream(filePath);
	        byte[] buf = new byte[4096];
	        int ch = -1;
	        do
	        {
	        	ch = is.read(buf);
	        	if (ch == -1){
	        		break;
	        	}
	            fos.write(buf, 0, ch);
	            downloadedBytes += ch;
	            // One progress message is sent per chunk, and sendMessage drops any older progress
	            // message still queued.
	            sendMessage(MSG_PROGRESS);
	        }
	        while (true);
	        
	        //完成下载
	        is.close();
	        fos.close();
	        sendMessage(MSG_COMPLETE);
	        
		} 
		catch (Exception e) {
			// Transfer failures are reported here and not rethrown, so show() sends no second
			// failure.
			e.printStackTrace();
			sendMessage(MSG_FAILED);
			LogFacade.log("com.or.android.view.DownloadProgressBarDialog.download() "
					+ e.toString()+" | "+e.getMessage(), EventLogType.Error);
		}
		finally {
			// These closes matter on the failure path. Their own errors are swallowed so that
			// disconnect still runs.
			try { if (fos != null) fos.close(); } catch (Exception ignored) {}
			try { if (is != null) is.close(); } catch (Exception ignored) {}
			if (conn != null) conn.disconnect();
		}
	}	

	private void sendMessage(int responseID)
	{
		Message message = new Message();
		message.what = responseID;	
		
		/**
		 * 先移除尚未处理的进度消息，避免界面积压过时的进度更新
		 */
		if (handler.hasMessages(MSG_PROGRESS)) {
	        handler.removeMessages(MSG_PROGRESS);
	    }
	    handler.sendMessage(message);
	}

	/**
	 * 关闭窗体
	 * @param hasDownloadSuccess 下载是否成功
	 */
	private void finish(boolean hasDownloadSuccess){
		// Runs on the handler's thread. The dialog is gone before the callback reacts.
		dismiss();

		if(callback != null){
			callback.onFinished(hasDownloadSuccess, filePath);
		}
	}
}
