/*
 * Single-method callback through which a download reports its current downloaded size.
 */
package com.dratetix.yjg.data.download;

public interface DownloadProgressListener {
	public void onDownloadSize(int size);
}
