/*
 * A byte-array HTTP entity that reports upload progress. writeTo wraps the target stream in
 * ProgressOutputStream, which forwards each write and then passes the running byte total to the
 * listener.
 */
package com.or.android.upload;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.ByteArrayEntity;

public class ProgressEntity extends ByteArrayEntity {
	public static interface ProgressListener {
		public void onProgress(long transferBytes);
	}
	
	public static class ProgressOutputStream extends FilterOutputStream {
		private final ProgressListener listener;
		
		private long bytesWritten;
		public ProgressOutputStream(OutputStream out, ProgressListener listener) {
			super(out);
			this.listener = listener;
			bytesWritten = 0;
		}

		/**
		 * Forwards the whole block instead of FilterOutputStream's byte-at-a-time default. Counts
		 * are cumulative, so writes of 4096 then 100 report 4096 then 4196. The listener is called
		 * unconditionally, so it must not be null.
		 */
		@Override
		public void write(byte[] buffer, int offset, int count) throws IOException {
			out.write(buffer, offset, count);
			bytesWritten += count;
			listener.onProgress(bytesWritten);
		}

		@Override
		public void write(int oneByte) throws IOException {
			out.write(oneByte);
			bytesWritten++;
			listener.onProgress(bytesWritten);
		}
	}

	private final ProgressListener listener;

	public ProgressEntity(byte[] b, ProgressListener listener) {
		super(b);
		this.listener = listener;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		super.writeTo(new ProgressOutputStream(out, listener));
	}
}
