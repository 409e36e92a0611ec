/*
 * Appends timestamped, level-tagged lines to log files under a static directory, one file per
 * module and action, and renames a file to a timestamped backup once it reaches the size limit.
 * write builds the path and creates any missing folders and file, then appendLine writes the
 * entry, checks the size and calls rotate when needed. cleanOldLogs walks the same tree through
 * collectFiles and deletes old .log and .bak files. The directory is static, while the size limit
 * and time format belong to the instance that getInstance returns.
 */
package com.or.log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileLogger {

	static FileLogger instance = null;

	/**
	 * Rotation threshold in bytes, 1,048,576 by default; it is checked only after an append.
	 */
	private long maxFileSize = 1024 * 1024;

	private static String logDir = "/mnt/sdcard/OR/log/";

	SimpleDateFormat timeFormat = new SimpleDateFormat(
			"[yyyy-MM-dd HH:mm:ss,SSS]");

	public static FileLogger getInstance() {
		if (instance == null) {
			instance = new FileLogger();
		}
		return instance;
	}

	public void write(String moduleName, String actionName, String message,
			EventLogType level) {
		try {
			String fullTargetPath = logDir + moduleName;
			File logFilePath = new File(fullTargetPath);
			if (!logFilePath.exists()) {
				logFilePath.mkdirs();
			}
			String finalFilePath = logFilePath.getPath() + "/" + actionName
					+ ".log";

			File file = new File(finalFilePath);
			if (!file.exists()) {
				file.createNewFile();
			}

			appendLine(file, message, level);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void writeToPath(String path, String message, EventLogType level) {
		try {
			File file = new File(path);
			if (file != null) {
				File parentDir = file.getParentFile();
				if (parentDir != null && !file.getParentFile().exists()) {
					parentDir.mkdirs();
				}
				if (!file.exists()) {
					file.createNewFile();
				}

				appendLine(file, message, level);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void appendLine(File file, String message, EventLogType level) {
		FileWriter fileWriter = null;
		BufferedWriter bufferWriter = null;
		try {
			fileWriter = new FileWriter(file, true);
			bufferWriter = new BufferedWriter(fileWriter);

			// newline
			if (file.length() > 0) {
				// The newline goes before each entry and only when the file already has content,
				// so the file has no leading blank line and no trailing newline.
				bufferWriter.newLine();
			}

			bufferWriter.write(formatTimestamp() + " " + formatLevel(level)
					+ " - " + message);
			fileWriter.flush();
			bufferWriter.close();
			fileWriter.close();
			// Rotation follows the write, so the entry that crosses the limit ends up in the
			// backup.
			if (file.length() >= maxFileSize)
				rotate(file);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufferWriter != null) {
					bufferWriter.close();
				} else if (fileWriter != null) {
					fileWriter.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	protected void rotateFile(String path) {
		File file = new File(path);
		if (file.isFile() && file.exists())
			rotate(file);
	}

	private String formatLevel(EventLogType level) {
		return "[" + level + "]";
	}

	private String formatTimestamp() {
		return timeFormat.format(new Date().getTime());
	}

	private String backupTimestamp() {
		SimpleDateFormat bakFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		return bakFormat.format(new Date().getTime());
	}

	private void rotate(File file) {
		// Example: upload.log becomes upload_ plus a yyyyMMddHHmmss stamp plus .log.bak, in the
		// same folder.
		String bakPath = file.getParent()
				+ "/"
				+ file.getName().replaceAll("\\.log$", "_") + backupTimestamp()
				+ ".log.bak";
		file.renameTo(new File(bakPath));
		file.delete();
	}

	public long getMaxFileSize() {
		return maxFileSize;
	}

	public void setMaxFileSize(long maxFileSize) {
		this.maxFileSize = maxFileSize;
	}

	public static String getLogDir() {
		return logDir;
	}

	/**
	 * Adds a missing trailing slash, so /data/logs becomes /data/logs/; an empty path stays empty,
	 * since lastIndexOf gives -1, which equals length minus 1.
	 */
	public static void setLogDir(String path) {
		if (path.lastIndexOf("/") != path.length() - 1) {
			path += "/";
		}
		FileLogger.logDir = path;
	}

	public static void cleanOldLogs(int days) {
		List<File> files = new ArrayList<File>();
		collectFiles(logDir, files);
		Date now = new Date();
		for (File file : files) {
			try {
				if (file.isFile()) {
					long lastModifiedTime = file.lastModified();// ms
					String fileSuffixName = "";
					String fileName = file.getName();
					// The suffix is the text after the last dot, so x.log.bak counts as bak, and
					// names without a dot get an empty suffix and are kept.
					if (fileName.lastIndexOf(".") >= 0) {
						fileSuffixName = fileName.substring(fileName
								.lastIndexOf(".") + 1);
					}
					if ("log".equals(fileSuffixName)
							|| "bak".equals(fileSuffixName)) {
						// 24L keeps the product long: 30 days is 2,592,000,000 ms, past the int
						// maximum.
						if (now.getTime() - lastModifiedTime < days * 24L * 60 * 60 * 1000) {
							continue;
						}
						file.delete();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Adds every entry, folders included, depth first; a missing path or a path that is not a
	 * folder adds nothing.
	 */
	static void collectFiles(String path, List<File> files) {
		File targetDir = new File(path);
		if (!targetDir.exists() || !targetDir.isDirectory()) {
			return;
		}
		for (File file : targetDir.listFiles()) {
			files.add(file);
			if (file.isDirectory()) {
				collectFiles(file.getAbsolutePath(), files);
			}
		}
	}
}
