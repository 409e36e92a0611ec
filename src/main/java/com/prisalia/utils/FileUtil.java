/*
 * Static helpers for the app's file handling: creating the cache folders named in Constant,
 * copying assets, streams, strings and files onto disk, measuring and emptying folder trees,
 * reading asset text or keys, and turning a view into an image saved to the shared image folder.
 * The asset and file copy methods funnel into copyStream2File, which takes over and closes the
 * input stream it is given. Reading methods return an empty string or empty JSONObject instead of
 * throwing, and writers report failure only through a printed stack trace or a false result.
 */
package com.prisalia.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件操作工具类
 *
 */
public class FileUtil {

	/**
	 * 获取图片缓存目录，如果存在则直接返回，如果不存在则创建后返回。
	 * 
	 * @return
	 */
	public static File getImageCacheDir() {
		// mkdirs creates every missing parent level as well; the File is returned whether or not
		// creation succeeded.
		String path = Constant.IMAGE_CACHE_PATH;

		File folderFile = new File(path);
		if (!folderFile.exists()) {
			folderFile.mkdirs();
		}
		return folderFile;
	}

	/**
	 * 获取此应用程序缓存目录，如果存在则直接返回，如果不存在则创建后返回。
	 * 
	 * @return
	 */
	public static File getCacheDir() {
		String path = Constant.CACHE_PATH;

		File folderFile = new File(path);
		if (!folderFile.exists()) {
			folderFile.mkdirs();
		}
		return folderFile;
	}

	/**
	 * 在缓存目录下生成一个以当前时间命名的文件对象（不实际创建文件）
	 */
	public static File createFile() throws IOException {
		// Called only so the cache folder exists; its returned File is not needed because the path
		// is built from Constant.CACHE_PATH again below.
		getCacheDir();
		// The name is the hash of the current Date, a decimal int that may be negative; no file is
		// made on disk, so the caller must open or write it.
		File file = new File(Constant.CACHE_PATH, String.valueOf(new Date()
				.hashCode()));
		return file;
	}

	/**
	 * 删除指定路径的文件
	 */
	public static void deleteFile(String fileFullPath) {
		// Null or empty paths are ignored, and the delete result is discarded, so a missing file
		// or a non-empty folder is left in place without notice.
		if (!TextUtils.isEmpty(fileFullPath)) {
			File file = new File(fileFullPath);
			file.delete();
		}
	}

	/**
	 * 输出Assets文件到指定地址
	 */
	public static final boolean copyAsset2File(Context context, String from,
			String to) {
		boolean res = false;
		try {
			AssetManager am = context.getAssets();
			// The asset stream is handed to copyStream2File, which closes it; if open throws,
			// nothing is left open and false is returned.
			InputStream is = am.open(from);
			res = copyStream2File(is, to);
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}

	/**
	 * 输出流到指定文件
	 */
	public static final boolean copyStream2File(InputStream is, String to) {
		boolean bool = false;
		File toFile = new File(to);
		BufferedOutputStream bos = null;

		try {

			// Parent folders and the file are created only when the file is missing; an existing
			// file is truncated by the FileOutputStream below.
			if (!toFile.exists()) {
				toFile.getParentFile().mkdirs();
				toFile.createNewFile();
			}

			bos = new BufferedOutputStream(new FileOutputStream(toFile));
			// Copies in 512-byte chunks until read returns -1; for example a 1200-byte stream is
			// written as 512, 512 and 176 bytes.
			byte[] buff = new byte[512];

			int size = is.read(buff);
			while (size != -1) {
				bos.write(buff, 0, size);
				size = is.read(buff);
			}

			// true is set only after the whole stream is written, so an exception part way leaves
			// false and a partial file.
			bool = true;

		} catch (Exception e) {
			e.printStackTrace();
			bool = false;
		} finally {
			// Both streams are closed here, including the caller's input stream, so callers must
			// not reuse it; close failures are ignored and do not change the result.
			try {
				if (bos != null) {
					bos.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
			}
		}
		return bool;
	}

	/**
	 * 输入字符串到指定文件
	 */
	public static final void copyString2File(String from, String to) {
		BufferedWriter writer = null;
		try {
			File file = new File(to);
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			// FileWriter without the append flag replaces earlier content and encodes the text
			// with the platform default charset.
			writer = new BufferedWriter(new FileWriter(to));
			writer.write(from);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 追加字符串到指定文件
	 */
	public static final void appendString2File(String from, String to) {
		FileWriter writer = null;
		try {
			File file = new File(to);
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			// The true flag appends to the end of the file instead of overwriting it, which is
			// what separates this from copyString2File.
			writer = new FileWriter(file, true);
			writer.append(from);
			writer.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 拷贝文件
	 * 
	 * @param from
	 *            : 旧文件
	 * @param to
	 *            : 新地址
	 * @return
	 */
	public static final boolean copyFile2File(String from, String to) {
		try {
			// The FileInputStream is closed by copyStream2File; a missing source file throws here
			// and yields false.
			FileInputStream fis = new FileInputStream(from);
			return copyStream2File(fis, to);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 计算大小
	 */
	public static long countFileSize(File f) {
		long size = 0;
		// Sums file lengths through the whole tree by recursion; folder entries add nothing
		// themselves, and a folder whose listFiles returns null counts as 0. Example: a folder
		// holding a 100-byte file and a subfolder with a 50-byte file gives 150.
		if (f.isDirectory()) {
			File[] flist = f.listFiles();
			if (flist != null) {
				int c = flist.length;
				for (int i = 0; i < c; i++) {
					size = size + countFileSize(flist[i]);
				}
			}

		} else {
			size = size + f.length();
		}
		return size;
	}

	/**
	 * 删除指定文件，或删除文件夹下的所有文件（保留文件夹本身）
	 */
	public static void deleteAllFiles(File f) {
		if (f == null || (!f.exists())) {
			return;
		} else {
			// Folders are recursed into but never deleted, so the folder structure stays and only
			// files are removed; delete results are ignored.
			if (f.isDirectory()) {
				File[] flist = f.listFiles();
				if (flist != null) {
					int c = flist.length;
					for (int i = 0; i < c; i++) {
						deleteAllFiles(flist[i]);
					}
				}
			} else {
				f.delete();
			}
		}
	}

	/**
	 * 读取assets目录下的json格式文件，形成JSONObject
	 * 
	 * @param filename
	 */
	public static JSONObject getJsonObjecFromAssets(Context context,
			String filename) {
		// getFromAssets returns an empty string when the asset cannot be read; that and text that
		// fails to parse both become an empty JSONObject, so callers never get null.
		String jsonstr = getFromAssets(context, filename);
		JSONObject jsonobj = null;

		if (TextUtils.isEmpty(jsonstr)) {
			jsonobj = new JSONObject();
		} else {
			try {
				jsonobj = NBSJSONObjectInstrumentation.init(jsonstr);
			} catch (JSONException e) {
				jsonobj = new JSONObject();
			}
		}
		return jsonobj;
	}

	/**
	 * 读取assets目录下的文件
	 * 
	 * @param context
	 * @param fileName
	 *            ：文件名称，包含路径
	 * @return
	 */
	public static String getFromAssets(Context context, String fileName) {
		String Result = "";
		InputStreamReader inputReader = null;
		BufferedReader bufReader = null;
		try {
			// InputStreamReader here decodes with the platform default charset.
			inputReader = new InputStreamReader(context.getResources()
					.getAssets().open(fileName));
			bufReader = new BufferedReader(inputReader);
			String line = "";
			StringBuilder stringBuilder = new StringBuilder();
			// readLine drops line terminators, so lines are joined with no separator: lines {,
			// "a":1 and } give {"a":1}.
			while ((line = bufReader.readLine()) != null)
				stringBuilder.append(line);
			Result = stringBuilder.toString();
			stringBuilder.delete(0, stringBuilder.length());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bufReader != null) {
				try {
					bufReader.close();
				} catch (IOException e) {
				}
			}
			if (inputReader != null) {
				try {
					inputReader.close();
				} catch (IOException e) {
				}
			}
		}
		return Result;
	}

	/**
	 * 读取assets目录下的密钥文件，跳过以'-'开头的行，出错时返回空字符串
	 * 
	 * @param context
	 * @param fileName
	 *            ：文件名称，包含路径
	 * @return
	 */
	public static String getKeyFromAssets(Context context, String fileName) {
		// Unlike getFromAssets, failures are swallowed without printing and leave the empty
		// string.
		String result = "";
		InputStreamReader inputReader = null;
		BufferedReader bufReader = null;
		try {
			inputReader = new InputStreamReader(context.getResources()
					.getAssets().open(fileName));
			bufReader = new BufferedReader(inputReader);
			String line = "";
			StringBuilder stringBuilder = new StringBuilder();
			while ((line = bufReader.readLine()) != null) {
				// Empty lines and any line starting with '-' are skipped and the rest are joined,
				// so lines -----BEGIN X-----, ABC, DEF, -----END X----- give ABCDEF.
				if (line.length() > 0 && line.charAt(0) != '-') {
					stringBuilder.append(line);
				}
			}
			result = stringBuilder.toString();
			stringBuilder.delete(0, stringBuilder.length());
		} catch (Exception e) {
		} finally {
			if (bufReader != null) {
				try {
					bufReader.close();
				} catch (IOException e) {
				}
			}
			if (inputReader != null) {
				try {
					inputReader.close();
				} catch (IOException e) {
				}
			}
		}
		return result;
	}

	/**
	 * 从view得到图片
	 */
	public static Bitmap getViewBitmap(View v) {
		// The view must already be laid out, since its current width and height size the bitmap
		// and createBitmap rejects 0. ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1920 view
		// needs about 8 MB.
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		v.draw(canvas);
		return bitmap;
	}

	/**
	 * 保存图片到手机相册
	 */
	public static void saveImageToGallery(Context context, Bitmap bmp) {

		// 首先保存到图片缓存目录
		File appDir = new File(Constant.IMAGE_CACHE_PATH);
		// mkdir creates only the last path level, so this relies on the parent folders already
		// existing.
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		// Named by the current time in milliseconds with a .jpg suffix.
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			// Quality 100 is the highest JPEG setting; compress returns false when encoding fails.
			boolean saved = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			// On a write error the method returns without the scan broadcast or the toast.
			fos.close();
			if (!saved) {
				return;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		// 其次通知媒体扫描，把文件加入系统相册
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		// The broadcast asks the media scanner to index this file so it shows in the gallery; it
		// is reached only after a successful write.
		Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		context.sendBroadcast(intent);

		// The toast names the folder, not the saved file.
		NotesUtil.alert(context, "图片已经保存到相册" + Constant.IMAGE_CACHE_PATH);

	}

}
