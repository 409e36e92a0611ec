/*
 * Manual harness that downloads a fixed APK URL to a local path with one thread. It persists
 * ranges through a SerializeDownloadInfoDao file and prints start and return timestamps plus a
 * completion line. main is empty, so testdownload must be called directly.
 */
package com.or.download;

import com.or.debuglog.MyDebugLog;
import com.or.log.EventLogType;
import com.or.tools.util.DateTime;

import java.util.List;

class TestDown {
	Downloader downloader;
	/**
	 * Logs a notice for each call. It claims stored records exist for any URL but returns null for
	 * them, so a Downloader using it would take the resume path, find no ranges, and start
	 * nothing.
	 */
	IDownloadInfoDao dao = new IDownloadInfoDao() {
		
		@Override
		public boolean updateDownloadInfo(DownloadInfo info) {
			MyDebugLog.writeDebugLog("没有updateDownloadInfo的方法", EventLogType.Info);
			return false;
		}
		
		@Override
		public boolean saveDownloadInfo(List<DownloadInfo> downloadInfos) {
			MyDebugLog.writeDebugLog("没有saveDownloadInfo的方法", EventLogType.Info);
			return false;
		}
		
		@Override
		public boolean open() {
			MyDebugLog.writeDebugLog("没有open的方法", EventLogType.Info);
			return false;
		}
		
		@Override
		public boolean isHasDownloadInfos(String url) {
			MyDebugLog.writeDebugLog("没有isHasDownloadInfos的方法", EventLogType.Info);
			return true;
		}
		
		@Override
		public List<DownloadInfo> getDownloadInfo(String url) {
			MyDebugLog.writeDebugLog("没有getDownloadInfo的方法", EventLogType.Info);
			return null;
		}
		
		@Override
		public boolean delete(String url) {
			MyDebugLog.writeDebugLog("没有delete的方法", EventLogType.Info);
			return false;
		}
		
		@Override
		public boolean close() {
			MyDebugLog.writeDebugLog("没有close的方法", EventLogType.Info);
			return false;
		}
	};
	public static void main(String[] args) {
	}
	Downloader.IDownloadProgressInfoListener downloadListener = new Downloader.IDownloadProgressInfoListener() {
		
		@Override
		public void showDownloadStaus(LoadInfo downloadInfo) {
			// Integer percentage; for example, 512 * 100 / 2048 = 25.
			int i = downloadInfo.getComplete() * 100 / downloadInfo.getFileSize();

			
		}
		
		@Override
		public void downloadCompleted(LoadInfo downloadInfo) {
			System.out.println( downloadInfo.getUrlstring() + " 下载完成: =================================================");
			// setAddCompletedThreadCount has already deleted the record before calling this, so
			// this second delete finds nothing to remove.
			downloader.delete();
		}
	};
	
	void testdownload() {
		System.out.println("下载开始：" + DateTime.getTimeNow("HH:mm:ss,SSS"));
		String url = "http://203.0.113.10:8083/Version/SVM_1.19.apk";
		String savePath = "E:/temp/STM.apk";
		
		downloader = new Downloader(url, savePath, 1);
		downloader.setInfoDao(new SerializeDownloadInfoDao("D:/downserialize/db.bin"));
		downloader.setDownloadListener(downloadListener);
		
		// startDownload returns once the threads are started, so the next timestamp prints before
		// the download ends.
		downloader.startDownload();
		System.out.println("=====：" + DateTime.getTimeNow("HH:mm:ss,SSS"));
		
	}
}
