package com.or.android.upload;

import android.os.Handler;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Posts a byte body to a url on a worker thread. While the body is sent, the percent sent reaches
 * the listener on the thread that built the task, then the result does.
 */
public class UploadTask {

	public interface UploadListener {
		void onProgress(int percent);

		void onFinished(boolean success, String response);
	}

	long totalLength;
	private final String url;
	private final byte[] body;
	private final UploadListener listener;
	private final Handler handler = new Handler();

	public UploadTask(String url, byte[] body, UploadListener listener) {
		this.url = url;
		this.body = body;
		this.listener = listener;
	}

	public void execute() {
		new Thread(new Worker()).start();
	}

	void upload() {
		boolean success = false;
		String response;
		HttpClient client = null;
		try {
			totalLength = body.length;
			HttpPost post = new HttpPost(url);
			post.setEntity(new ProgressEntity(body, new ProgressPublisher()));
			client = new DefaultHttpClient();
			HttpResponse httpResponse = NBSInstrumentation.execute(client, post);
			response = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			success = httpResponse.getStatusLine().getStatusCode() / 100 == 2;
		} catch (Exception e) {
			response = e.toString();
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
		handler.post(new Finished(success, response));
	}

	void publishProgress(Integer... values) {
		handler.post(new Progress(values[0]));
	}

	private class ProgressPublisher implements ProgressEntity.ProgressListener {
		@Override
		public void onProgress(long transferBytes) {
			final Integer[] values = new Integer[1];
			// Float division, then truncation: 512 of 2048 bytes gives 25, not 0.
			values[0] = Integer.valueOf((int) ((float) transferBytes
					/ totalLength * 100.0F));
			publishProgress(values);
		}
	}

	private class Worker implements Runnable {
		@Override
		public void run() {
			upload();
		}
	}

	private class Progress implements Runnable {
		private final int percent;

		Progress(int percent) {
			this.percent = percent;
		}

		@Override
		public void run() {
			listener.onProgress(percent);
		}
	}

	private class Finished implements Runnable {
		private final boolean success;
		private final String response;

		Finished(boolean success, String response) {
			this.success = success;
			this.response = response;
		}

		@Override
		public void run() {
			listener.onFinished(success, response);
		}
	}
}
