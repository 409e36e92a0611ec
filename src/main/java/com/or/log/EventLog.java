/*
 * Appends timestamped, typed lines to text log files under one shared root directory, rotates a
 * file to a timestamped .log.bak once it reaches a size limit, and deletes old .log and .bak files
 * by age. The public writeEntry builds the path from root, folder and name, creates the directory
 * and file if needed, and hands off to write. write appends a line shaped like "[time] [TYPE] -
 * msg", closes the file, then checks its length and may call backUpLogFile. The root path is
 * static and shared by all instances, while the size limit belongs to the instance that
 * getInstance creates once. I/O errors are printed, never thrown to the caller.
 */
package com.or.log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 事件日志管理类
 * 
 */
public class EventLog {

	/**
	 * Created on the first getInstance call and then reused, so a limit set through
	 * setLogFileMaxLength applies to every caller that goes through getInstance.
	 */
	static EventLog eventLogObj = null;

	/**
	 * 获取实例对象
	 * 
	 * @return 实例对象
	 */
	public static EventLog getInstance() {
		if (eventLogObj == null) {
			eventLogObj = new EventLog();
		}
		return eventLogObj;
	}

	/**
	 * 事件日志记录的根目录。注意：结尾处必须要包含“/”，例如：/mnt/sdcard/OR/log/
	 */
	private static String mRootPath = "/mnt/sdcard/OR/log/";

	/**
	 * 每个日志文件的最大容量,默认为1M
	 */
	private long mLogFileMaxLength = 1024 * 1024;

	/**
	 * 日志文件的时间格式
	 */
	SimpleDateFormat DF_LogTime = new SimpleDateFormat(
			"[yyyy-MM-dd HH:mm:ss,SSS]");

	/**
	 * 写事件日志操作
	 * 
	 * @param floder
	 *            日志目录名称
	 * @param fileName
	 *            日志文件名称(无需添加扩展名)
	 * @param msg
	 *            日志消息
	 * @param eventLogType
	 *            事件日志类型
	 */
	public void writeEntry(String floder, String fileName, String msg,
			EventLogType eventLogType) {
		try {
			// Plain concatenation, so the root must end with "/"; setRootPath ensures this. For
			// example, root "/data/log/" and folder "app" give "/data/log/app".
			String path = mRootPath + floder;
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			// 获取文件目录的路径
			String currentPath = file.getPath();
			File logFile = new File(currentPath + "/" + fileName + ".log");
			if (!logFile.exists()) {
				logFile.createNewFile();
			}
			write(logFile, msg, eventLogType);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 写事件日志操作 注意：日志文件名称需要包含扩展名
	 * 
	 * @param logFilePath
	 *            日志文件路径，包含文件名称，例如：/mnt/sdcard/OR/ExcellentReading.log
	 * @param msg
	 *            日志消息
	 * @param eventLogType
	 *            事件日志类型
	 */
	private void writeEntry(String logFilePath, String msg,
			EventLogType eventLogType) {

		try {
			// Unlike the public form, this takes a full path that already has an extension, and it
			// creates parent directories only when the path has a parent.
			File file = new File(logFilePath);
			if (file != null) {
				File paFile = file.getParentFile();
				if (paFile != null && !file.getParentFile().exists()) {
					paFile.mkdirs();
				}
				if (!file.exists()) {
					file.createNewFile();
				}
				write(file, msg, eventLogType);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void write(File logFile, String text, EventLogType eventLogType) {
		FileWriter writer = null;
		try {
			writer = new FileWriter(logFile, true);

			BufferedWriter bw = new BufferedWriter(writer);
			// A newline goes only before entries after the first, so entries are separated rather
			// than terminated and the file never starts with a blank line.
			if (logFile.length() > 0) {
				bw.newLine();
			}
			// 在写入日志文本信息前，先添加日志的时间与日志的类型
			bw.write(getLogTime() + " " + getEventLogType(eventLogType) + " - "
					+ text);

			writer.flush();
			bw.close();
			writer.close();

			// Size is measured after the write, so the last entry can push the file past the limit
			// before rotation. The default is 1048576 bytes.
			if (logFile.length() >= mLogFileMaxLength) {
				backUpLogFile(logFile);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 备份日志文件
	 * 
	 * @param logFilePath
	 *            日志文件路径
	 */
	protected void backUpLog(String logFilePath) {
		File file = new File(logFilePath);
		if (file.isFile() && file.exists()) {
			backUpLogFile(file);
		}
	}

	private String getEventLogType(EventLogType eventLogType) {
		return "[" + eventLogType + "]";
	}

	private String getLogTime() {
		return DF_LogTime.format(new Date().getTime());
	}

	/**
	 * 获得当前的时间，例如：20131009113900 表示2013年10月9日 11时39分00秒
	 * 
	 * @return
	 */
	private String getBackupLogTimeString() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(new Date().getTime());
	}

	/**
	 * 备份日志文件。备份操作为：先将文件重命名，文件命名格式：filename_+yyyyMMddHHmmss+.log.bak，
	 * 然后删除当前文件。
	 * 
	 * @param logFile
	 *            日志文件路径
	 */
	private void backUpLogFile(File logFile) {

		// replace changes every ".log" in the name, not only the extension. For example, "app.log"
		// becomes "app_" plus a 14-digit timestamp plus ".log.bak", and two rotations in the same
		// second produce the same name.
		String newFileName = logFile.getParent() + "/"
				+ logFile.getName().replace(".log", "_")
				+ getBackupLogTimeString() + ".log.bak";
		File bakFile = new File(newFileName);
		// After the move, the next writeEntry finds no file at the original path and creates an
		// empty one.
		logFile.renameTo(bakFile);

		logFile.delete();
	}

	/**
	 * 获取单个日志文件的最大容量，单位为字节。默认为1M
	 * 
	 * @return
	 */
	public long getLogFileMaxLength() {
		return mLogFileMaxLength;
	}

	/**
	 * 设置单个日志文件的最大容量，单位为字节
	 * 
	 * @param logFileMaxLength
	 */
	public void setLogFileMaxLength(long logFileMaxLength) {
		mLogFileMaxLength = logFileMaxLength;
	}

	/**
	 * 事件日志记录的根目录。
	 * 
	 * @return
	 */
	public static String getRootPath() {
		return mRootPath;
	}

	/**
	 * 事件日志记录的根目录 。结尾处没有“/”时会自动补上，例如：/mnt/sdcard/OR/log/
	 * 
	 * @param path
	 */
	public static void setRootPath(String path) {
		// A slash is appended only when the last "/" is not the final character. For example,
		// "/data/log" becomes "/data/log/", and "/data/log/" is kept as it is.
		int length = path.lastIndexOf("/");
		if (length != path.length() - 1)
			path = path + "/";
		mRootPath = path;
	}

	/**
	 * 日志维护：删除旧日志，(*.log 与 *.log.bak)。
	 * 
	 * @param second
	 *            设置日志文件保留时间，单位为秒。
	 */
	public static void deleteLog(int second) {

		List<File> files = new ArrayList<File>();
		getFilesByFloder(mRootPath, files);

		Date dateNow = new Date();

		for (File file : files) {
			try {
				if (file.isFile()) {
					long lastModifyTime = file.lastModified();

					String ext = "";
					String fileName = file.getName();
					// The extension is the text after the last dot, so "x.log.bak" counts as
					// "bak". A name without a dot has an empty extension and is kept.
					if (fileName.lastIndexOf(".") >= 0)
						ext = fileName.substring(fileName.lastIndexOf(".") + 1);

					if ("log".equals(ext) || "bak".equals(ext)) {
						long miao = dateNow.getTime() - lastModifyTime;

						// The 1000L makes the multiplication long, so large retention values do
						// not overflow int. A file whose age in milliseconds is at least this
						// value is deleted.
						if (miao >= second * 1000L) {
							file.delete();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Walks depth first: each entry is added before that directory's own contents. Directories are
	 * added too, and deleteLog skips them through isFile.
	 */
	static void getFilesByFloder(String parentPath, List<File> fileList) {
		File dir = new File(parentPath);
		// A missing root yields an empty list, so deleteLog does nothing.
		if (!dir.exists() || !dir.isDirectory()) {
			return;
		}
		File[] files = dir.listFiles();

		for (File file : files) {
			fileList.add(file);
			if (file.isDirectory()) {
				getFilesByFloder(file.getAbsolutePath(), fileList);
			}
		}
	}

}
