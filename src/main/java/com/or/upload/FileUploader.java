package com.or.upload;

import java.util.Map;

/**
 * MultipartUploader that also tells its listener of a failed upload (STATUS_FAILED), so a
 * progress view waiting for the end is closed either way.
 */
public class FileUploader extends MultipartUploader {
	public static final int STATUS_FAILED = 101;

	private ProgressListener listener;

	@Override
	public void setProgressListener(ProgressListener listener) {
		this.listener = listener;
		super.setProgressListener(listener);
	}

	@Override
	public boolean uploadFileWithParams(Map<String, String> params, String actionUrl, String filePath,
			String fileName) {
		boolean ok = super.uploadFileWithParams(params, actionUrl, filePath, fileName);
		if (!ok && listener != null) {
			listener.onProgress(STATUS_FAILED, 0, 0);
		}
		return ok;
	}
}
