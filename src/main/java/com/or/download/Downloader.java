/*
 * Downloads a URL into a local file using one or more threads, each fetching its own byte range
 * with an HTTP Range request and writing at that offset. On a first download, getDownloaderInfors
 * asks the server for the length, pre-sizes the file, and splits it into ranges saved through the
 * dao. If the dao already holds ranges for the URL, it reloads them with their completed counts so
 * the download resumes. startDownload then starts one MyThread per range. The threads share the
 * completed-byte total and the state flag, and the thread that brings the count of finished ranges
 * up to threadcount deletes the record and reports completion.
 */
package com.or.download;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.or.debuglog.MyDebugLog;
import com.or.log.EventLogType;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 如果一个文件url
 * 下载的文件位置
 * 下载线程的数量
 * 
 */
public class Downloader {
	/** 存放下载信息类的集合 **/
	private List<DownloadInfo> infos;
	/**
	 * Volatile so that a pause set from another thread is seen by the downloading threads at their
	 * next chunk.
	 */
	private volatile int state = INIT;
	/** 初始化 **/
	private static final int INIT = 1;
	/** 正在下载 **/
	private static final int DOWNLOADING = 2;
	/** 暂停下载 **/
	private static final int PAUSE = 3;
	/** 完成下载 **/
	private static final int COMPLETED = 4;
	/**
	 * Comes from getContentLength, which is -1 when the server sends no length; initFirstDownload
	 * also sets it to -1 on any exception.
	 */
	private int fileSize;

	private IDownloadInfoDao dao;

	private List<Thread> mThreadList;
	/**
	 * Running total over all threads, seeded from stored records on resume and increased under the
	 * object lock.
	 */
	private int allThreadCompletedSize;
	private int threadcount;
	private IDownloadProgressInfoListener progress;

	private String urlstr;
	private String localfile;

	private boolean isAutoThreadcount;

	/**
	 * 是否已经获得过下载信息的标识
	 */
	private boolean hasGetDownloadInfo = false; 
	
	public Downloader(String urlstr, String localfile, int threadcount) {
		this.urlstr = urlstr;
		this.localfile = localfile;
		// A count of zero or less is raised to 1.
		this.threadcount = threadcount < 1 ? 1: threadcount;
		this.dao = new NoDao();
		this.progress = new NoProgress();
	}

	/**
	 * With this constructor the thread count starts at 1 and is reassigned in initFirstDownload only
	 * when isAutoThreadcount is true.
	 */
	public Downloader(String urlstr, String localFile, boolean isAutoThreadcount) {
		this.urlstr = urlstr;
		this.localfile = localFile;
		this.threadcount = 1;
		this.isAutoThreadcount = isAutoThreadcount;
		this.dao = new NoDao();
		this.progress = new NoProgress();
	}
	
	/**
	 * 判断是否正在下载
	 * 
	 * @return
	 */
	public boolean isdownloading() {
		return state == DOWNLOADING;
	}

	/**
	 * 得到downloader里的信息 首先进行判断是否是第一次下载 如果是第一次就要进行初始化 并将下载器的信息保存到数据库中 如果不是第一次就要直接从数据库中读出信息
	 * 返回一个loadinfo对象 里面包含着下载的数据总大小fileSize,所有线程总共完成的下载信息大小 completeSize,文件下载地址urlString
	 * 
	 * @return
	 */
	public LoadInfo getDownloaderInfors() {
		// Cleared again below when the size is unknown, so the next startDownload retries.
		this.hasGetDownloadInfo = true;
		if (isFirst(urlstr)) {
			initFirstDownload();
			if (fileSize <= 0) {
				// Size unknown or setup failed: nothing is split or saved, and the next call retries.
				hasGetDownloadInfo = false;
				infos = null;
				return new LoadInfo(fileSize, 0, urlstr);
			}
			// For example, 10,000 bytes over 3 threads gives a range of 3333: 0-3332 and
			// 3333-6665, while the last thread takes 6666-9999, including the remainder.
			int range = fileSize / threadcount;
			infos = new ArrayList<DownloadInfo>();
			for (int i = 0; i < threadcount - 1; i++) {
				DownloadInfo info = new DownloadInfo(i, i * range, (i + 1) * range - 1, 0, urlstr);
				infos.add(info);
			}
			DownloadInfo info = new DownloadInfo(threadcount - 1, (threadcount - 1) * range, fileSize - 1, 0, urlstr);
			infos.add(info);
			// 保存infos中的数据到数据库
			dao.saveDownloadInfo(infos);
			LoadInfo loadinfo = new LoadInfo(fileSize, 0, urlstr);
			return loadinfo;
		} else {
			// On resume, the thread count becomes the number of stored records, and the file size
			// is rebuilt as the sum of range lengths. If the dao returns null, the size is 0 and
			// infos stays null, so startDownload starts nothing.
			infos = dao.getDownloadInfo(urlstr);
			int size = 0;
			int compeleteSize = 0;
			if (infos != null) {
				threadcount = infos.size();
				for (DownloadInfo info : infos) {
					compeleteSize += info.getCompeleteSize();
					size += info.getEndPos() - info.getStartPos() + 1;
				}
			}
			allThreadCompletedSize = compeleteSize;
			fileSize = size;
			return new LoadInfo(size, compeleteSize, urlstr);
		}
	}
	/**
	 * 初始化。
	 * 存储文件总大小。
	 * 如果是自动设置线程数目，就根据文件总长度设置线程数。
	 * 重置存储文件的长度
	 */
	private void initFirstDownload() {
		try {
			URL url = new URL(urlstr);
			HttpURLConnection connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
			connection.setConnectTimeout(5000);
			connection.setRequestMethod("GET");
			this.fileSize = connection.getContentLength();
			// Only the auto-count constructor lets the length choose the thread count.
			if( isAutoThreadcount ){
				//根据文件长度自动设置线程个数
				threadcount = getThreadCount(fileSize);
			}
			
			File file = new File(localfile);
			if (!file.getParentFile().exists())
				file.getParentFile().mkdirs();
			if (!file.exists())
				file.createNewFile();
			// Pre-sizing the file lets each thread seek straight to its own offset; "rwd" writes
			// content to the device synchronously.
			RandomAccessFile accessFile = new RandomAccessFile(file, "rwd");
			try {
				accessFile.setLength(fileSize);
			} finally {
				accessFile.close();
				connection.disconnect();
			}
		} catch (Exception e) {
			this.fileSize = -1;
			e.printStackTrace();
			MyDebugLog.writeDebugLog("Downloader.init()"+e.toString()+" | "+e.getMessage(), EventLogType.Error);
		}

	}

	private boolean isFirst(String urlstr) {
		return !dao.isHasDownloadInfos(urlstr);
	}

	/**
	 * 
	 * 配置文件大小，设置线程数目(这个还是要处理一下的)
	 * 
	 * @param fileSize
	 * 
	 * @return 线程数目
	 */
	private int getThreadCount( int fileSize ){
		// More than 1 MiB (1,048,576 bytes) uses 3 threads; anything smaller, including an unknown
		// length of -1, uses 1.
		if( fileSize > (1024 * 1024)){
			return 3;
		}
		return 1;
		
	}
	/**
	 * 开始下载文件
	 */
	public void startDownload() {
		// Loads range information lazily if getDownloaderInfors has not been called yet.
		if (!hasGetDownloadInfo) {
			// 检测是否获得文件信息
			getDownloaderInfors();
		}
		// Returns without starting threads when there are no ranges or a download is already
		// marked as running.
		if (infos == null || state == DOWNLOADING) {
			return;
		}
		state = DOWNLOADING;
		
		mThreadList = new ArrayList<Thread>();
		for (DownloadInfo info : infos) {
			Thread t = new MyThread(info.getThreadId(), info.getStartPos(), info.getEndPos(), info.getCompeleteSize(),
					info.getUrl());
			mThreadList.add(t);
			t.start();
		}
	}

	public void setInfoDao(IDownloadInfoDao dao) {
		if (dao != null)
			this.dao = dao;
	}
	
	public void setDownloadListener(IDownloadProgressInfoListener listener ){
		progress = listener;
	}
	
	/**
	 * Synchronized because every MyThread adds its chunk sizes here concurrently.
	 */
	private synchronized int addAllThreadCompletedSize(int length) {
		allThreadCompletedSize += length;
		return allThreadCompletedSize;
	}

	/**
	 * Counts threads that read their stream to the end; completion fires only when this reaches
	 * threadcount, so a paused or failed thread prevents it.
	 */
	private synchronized void setAddCompletedThreadCount( LoadInfo li ){
		completedCount++;
		if( completedCount == threadcount){
			delete();
			state = COMPLETED;
			progress.downloadCompleted(li);
		}
	}
	/** 删除该url的下载记录 **/
	public void delete() {
		dao.delete(urlstr);
	}

	public void pause() {
		state = PAUSE;
	}

	public void reset() {
		state = INIT;
	}

	int completedCount = 0;

	/**
	 * 获取文件下载进度接口。
	 *
	 */
	public interface IDownloadProgressInfoListener {
	    /**
	     * 如果没有可见试图，就不用实现
	     * @param downloadInfo
	     */
	       void showDownloadStaus(LoadInfo downloadInfo);
	       
	       void downloadCompleted(LoadInfo downloadInfo);
	   }
	   	
	/**
	 * Default dao: it reports no stored record for any URL, so every call is treated as a first
	 * download and nothing is persisted.
	 */
	class NoDao implements IDownloadInfoDao {

		@Override
		public boolean saveDownloadInfo(List<DownloadInfo> downloadInfos) {
			return false;
		}

		@Override
		public List<DownloadInfo> getDownloadInfo(String url) {
			return null;
		}

		@Override
		public boolean isHasDownloadInfos(String url) {
			return false;
		}

		@Override
		public boolean updateDownloadInfo(DownloadInfo info) {
			return false;
		}

		@Override
		public boolean delete(String url) {
			return false;
		}

		@Override
		public boolean open() {
			return false;
		}

		@Override
		public boolean close() {
			return false;
		}
	}
	
	/**
	 * Default listener that ignores progress and completion.
	 */
	class NoProgress implements IDownloadProgressInfoListener {

		@Override
		public void showDownloadStaus(LoadInfo downloadInfo) {
		
		}

		@Override
		public void downloadCompleted(LoadInfo downloadInfo) {
		
		}
	}
	/** 内部类的线程下载类 **/
	public class MyThread extends Thread {
		private int threadId;
		/** 初始开始的位置 **/
 		private int startPos;
		/** 结束的位置 **/
 		private int endPos;
		/** 每个线程完成的下载位置 **/
 		private int compeleteSize;
		/** 文件下载地址 **/
		private String urlstr;

		public MyThread(int threadId, int startPos, int endPos, int compeleteSize, String urlstr) {
			this.threadId = threadId;
			this.startPos = startPos;
			this.endPos = endPos;
			this.compeleteSize = compeleteSize;
			this.urlstr = urlstr;
		}

		@SuppressWarnings("resource")
		@Override
		public void run() {
			HttpURLConnection connection = null;
			RandomAccessFile randomAccessFile = null;
			InputStream is = null;
			try {
				URL url = new URL(urlstr);
				connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
				connection.setConnectTimeout(5000);
				connection.setRequestMethod("GET");
				// 设置分段请求字段，重新开始的位置是原始位置加上已经完成的位置
				connection.setRequestProperty("Range", "bytes=" + (startPos + compeleteSize) + "-" + endPos);
				// 打开要写入的本地文件
				randomAccessFile = new RandomAccessFile(localfile, "rwd");
				// Writing resumes after bytes already done; for example, a range starting at 3333
				// with 1000 bytes done requests "bytes=4333-6665" and seeks to 4333.
				randomAccessFile.seek(startPos + compeleteSize);
				// One LoadInfo per thread, updated after each chunk with the total across all
				// threads, and passed to completion as well.
				LoadInfo li = new LoadInfo(fileSize, allThreadCompletedSize, urlstr);
				is = connection.getInputStream();
				byte[] buffer = new byte[4096];
				int length;
				while ((length = is.read(buffer)) != -1) {
					// 每次都把读取到的字节数组写入文件，并更新已下载的位置
					randomAccessFile.write(buffer, 0, length);
					compeleteSize += length;
					// 更新所有线程所有的下载数据
					int allCompleted = addAllThreadCompletedSize(length);
					// 更新数据库中每个线程完成的数据
					DownloadInfo info = new DownloadInfo(threadId, startPos, endPos, compeleteSize, urlstr);
					// The dao is updated after every chunk, so a restart resumes from the last
					// chunk written.
					dao.updateDownloadInfo(info);

					// 通知进度监听器
					// 完成的数据值不要用compeleteSize,因为他只是这一个线程完成下载的数据量,应该用所有线程完成的总数量
					li.setComplete(allCompleted);
					progress.showDownloadStaus(li);
					// 下载停止的条件
					if (state == PAUSE) {
						// Breaking here leaves length not equal to -1, so a paused thread is not
						// counted as finished.
						break;
					}
				}
				
				// 读到流末尾说明本线程下载完成
				if (length == -1) {
					// A stream that is empty from the start also counts as a finished range.
					setAddCompletedThreadCount(li);
				}
			} catch (Exception e) {
				e.printStackTrace();
				MyDebugLog.writeDebugLog("下载文件线程出异常:" + e.toString() + " | "+e.getMessage(), EventLogType.Error);
			} finally {
				try {
					if (is != null)
						is.close();
					if (randomAccessFile != null)
						randomAccessFile.close();
					if (connection != null)
						connection.disconnect();
					// Each thread closes the dao when it ends, whatever the outcome.
					dao.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
}
