package com.or.android.upload;

class UploadTask$1 implements ProgressEntity.ProgressListener {
	final UploadTask this$0;

	UploadTask$1(UploadTask this$0) {
		super();
		this.this$0 = this$0;
	}

	@Override
	public void onProgress(long transferBytes) {
		final Integer[] arrayOfInteger = new Integer[1];
		// Float division, then truncation: 512 of 2048 bytes gives 25, not 0.
		arrayOfInteger[0] = Integer.valueOf((int) ((float) transferBytes
				/ this$0.totalLength * 100.0F));
		this$0.publishProgress(arrayOfInteger);
	}
}
