package com.or.upload;

import java.util.Map;

/**
 * Posts one file as multipart form data and reports each status change: 99 start (with the total
 * size), 100 progress, 101 failed, 102 done.
 */
public class Uploader {

	public interface IUploadStatus {
		void onStatusChanged(int status, int completedSize, int totalSize);
	}

	private IUploadStatus listener;

	public void setListener(IUploadStatus listener) {
		this.listener = listener;
	}

	/**
	 * properties travel as request headers, as MultipartUploader sends them; newFileName is the
	 * file name the server receives.
	 */
	public boolean uploadFile(Map<String, String> properties, String url, String filePath, String newFileName) {
		FileUploader uploader = new FileUploader();
		uploader.setProgressListener(new MultipartUploader.ProgressListener() {
			@Override
			public void onProgress(int status, int current, int total) {
				if (listener != null) {
					listener.onStatusChanged(status, current, total);
				}
			}
		});
		return uploader.uploadFileWithParams(properties, url, filePath, newFileName);
	}
}
