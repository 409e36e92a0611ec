/*
 * Helpers for the app's file work: measuring and deleting file trees, writing, appending and
 * copying files, reading assets as text or JSON, and turning bitmaps into JPEG data, view
 * snapshots or gallery images. The copy methods all send their stream through copyStreamToFile,
 * which also closes it. readJsonAsset builds on readAssetText. The image and cache directories
 * come from PrisaliaConstants and are created when needed. Most I/O errors are caught, so callers
 * get a false, empty or unchanged result rather than an exception.
 */
package com.prisalia.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.prisalia.AppResources;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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

@NBSInstrumented
public class FileUtils {

	/**
	 * 利用递归调用得到文件夹下所有文件的大小
	 */
	public static long getFileSize(File file) {
		// 保存文件大小的变量
		long size = 0;
		// Walks directories depth first, adding up only the lengths of regular files, so a folder
		// holding a 10-byte file and a subfolder with a 5-byte file gives 15.
		if (file.isDirectory()) {
			// 如果是文件目录调用自己
			File flist[] = file.listFiles();
			// listFiles returns null for a directory it cannot list, and such a directory then
			// counts as 0 bytes.
			if(flist!=null){
				for (File f : flist) {
					size += getFileSize(f);
				}
			}
		} else {
			// 如果不是文件目录调用文件大小计算方法
			size += file.length();
		}
		return size;
	}
	
	/*
	 * 把bitmap压缩到指定大小（kb）以内
	 */
	public static Bitmap compressBitmap(Bitmap bitmap, int kb) {
		Bitmap rs;

		// 压缩图片
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// A first pass at quality 100 gives the starting size; if it already fits within kb, the
		// loop never runs and the bitmap is re-decoded from these bytes.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		// 保证高质量
		int defQulity = 85;
		// Size is checked in whole kilobytes by integer division, so up to kb * 1024 + 1023 bytes
		// passes. Quality then steps 85, 75, 65 and so on until the output fits or quality 5 has
		// been tried.
		while ((baos.toByteArray().length / 1024) > kb && defQulity >= 0) {
			// Each attempt has to start from an empty buffer so the size check measures only the
			// latest encoding.
			baos.reset();// 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, defQulity, baos);// 质量压缩到defQulity
			defQulity -= 10;// 每次都减少10
		}
		Log.i("prisalia", "" + baos.toByteArray().length / 1024);

		// 生成新的ByteArrayInputStream
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		// 形成新的Bitmap
		rs = NBSBitmapFactoryInstrumentation.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片

		try {
			isBm.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// If even quality 5 is too large, the quality-5 decode is returned anyway.
		return rs;
	}
	
	/**
	 * 截取控件成位图
	 * @param view
	 * @return
	 */
	public static Bitmap captureView(View view){
		// The view needs a laid-out, nonzero size, because createBitmap throws
		// IllegalArgumentException for a width or height of 0.
		Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas offscreenCanvas = new Canvas(picture);
		view.draw(offscreenCanvas);
		return picture;
	}

	public static File getImageDirectory() {
		File file = new File(PrisaliaConstants.IMAGE_CACHE_DIR);
		// mkdirs also creates any missing parent directories, and its result is not checked.
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	public static JSONObject readJsonAsset(Context context, String assetFilePath) {
		String jsonStr = readAssetText(context, assetFilePath);
		// A missing or unreadable asset makes readAssetText return an empty string, which turns
		// into an empty object here, just as a JSONException does.
		if (TextUtils.isEmpty(jsonStr)) {
			return new JSONObject();
		}

		try {
			return NBSJSONObjectInstrumentation.init(jsonStr);
		} catch (JSONException e) {
			return new JSONObject();
		}
	}
	/**
	 * 保存到相册 
	 */
	public static void saveImageToGallery(Context context,Bitmap bmp) {
		// 首先保存图片
		File appDir = new File(PrisaliaConstants.IMAGE_CACHE_DIR);
		if (!appDir.exists()) {
			// mkdir creates only the last path level, so if the parent is missing the
			// FileOutputStream below throws and the method returns at the catch.
			appDir.mkdir();
		}
		// The name comes from the current millisecond, so two saves in the same millisecond write
		// to the same file.
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		// On a write error the method returns without the scan broadcast or the message below.
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			return;
		} catch (IOException e) {
			return;
		}

		// 最后通知图库更新
		Intent intent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		// The scanner broadcast makes the media index pick up the new file so that it appears in
		// the gallery.
		context.sendBroadcast(intent);
		// The success text, with the directory path appended, is shown through showErrorToast.
		UiHelper.showErrorToast(context,
				context.getString(AppResources.StringRes.prisalia_sdk_utils_file_image_save_succ)
						+ PrisaliaConstants.IMAGE_CACHE_DIR);
	}
	/**
	 * 删除单个文件
	 * @param filePath 要删除文件的文件路径
	 */
	public static void deleteFile(String filePath) {
		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			// File.delete removes a directory only if it is empty, and the boolean it returns is
			// ignored.
			file.delete();
		}
	}
	/**
	 * 把内容写到txt文件里面。
	 * @param text 要写的内容字串
	 * @param txtPath 写到哪个txt的路径
	 */
	public static final void writeTextFile(String text, String txtPath) {
		BufferedWriter bw = null;
		try {
			File file = new File(txtPath);
			if (!file.exists()) {
				// A bare file name has no parent, so getParentFile returns null and the exception
				// that follows is caught below.
				file.getParentFile().mkdirs();
				file.createNewFile();
			}

			// FileWriter opened without append truncates the file, so the text replaces any
			// earlier content.
			bw = new BufferedWriter(new FileWriter(txtPath));
			bw.write(text);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bw != null) {
				try {
					// close flushes the buffered writer, so the text reaches the file only once
					// this runs.
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 把assets下的内容拷贝到指定路径的文件上
	 * @param context
	 * @param assetFilePath 要拷贝大文件在assets下的路径
	 * @param newPath 拷贝到哪儿
	 * @return boolean true为复制成功
	 */
	public static final boolean copyAssetToFile(Context context, String assetFilePath, String newPath) {
		boolean isSucc = false;
		try {
			InputStream is = context.getAssets().open(assetFilePath);
			// The asset stream is handed off here and copyStreamToFile closes it in its finally
			// block.
			isSucc = copyStreamToFile(is, newPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSucc;
	}
	
	/**
	 * 把流内容拷贝到指定路径的文件上
	 * @param is
	 * @param newPath 拷贝到哪儿
	 * @return boolean true为复制成功
	 */
	public static final boolean copyStreamToFile(InputStream is, String newPath) {
		boolean isSucc = false;
		BufferedOutputStream bos = null;
		try {
			File file = new File(newPath);
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
			}

			bos = new BufferedOutputStream(new FileOutputStream(file));
			byte[] buffer = new byte[512];
			int count = is.read(buffer);
			// Copies 512-byte chunks until read returns -1 at the end of the stream.
			while (count != -1) {
				bos.write(buffer, 0, count);
				count = is.read(buffer);
			}
			// Set only after the whole stream is written, so a failure partway returns false and
			// can leave a partial file behind.
			isSucc = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if(bos != null){
					bos.close();
				}
				// The caller's input stream is closed here too, and any close error is ignored.
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
			}
		}
		return isSucc;
	}
	
	/**
	 * 获取缓存目录，不存在时创建。
	 */
	public static File getCacheDirectory() {
		File file = new File(PrisaliaConstants.CACHE_DIR);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	/**
	 * 把asset一次性读完，比较耗内存。
	 * 
	 * @param context
	 * @param assetFile
	 * @return
	 */
	public static String readAssetText(Context context, String assetFile) {
		InputStreamReader is = null;
		BufferedReader reader = null;
		String getMsg = "";
		try {
			is = new InputStreamReader(context.getResources().getAssets().open(assetFile));
			reader = new BufferedReader(is);
			StringBuilder builder = new StringBuilder();

			String line;
			// readLine strips line endings and lines are joined with no separator, so "a\nb" comes
			// back as "ab".
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
			getMsg = builder.toString();
			builder.delete(0, builder.length());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return getMsg;
	}

	/**
	 * 删除文件；若是文件夹，则递归删除其中的文件（文件夹本身保留）。
	 * 
	 * @param fileOrDirectory
	 *            File
	 */
	public static void deleteRecursively(File fileOrDirectory) {
		// Only the contents of a directory are deleted: for dir/a.txt and dir/sub/b.txt, both
		// files go while dir and dir/sub remain as empty directories.
		if (fileOrDirectory != null && fileOrDirectory.exists() && fileOrDirectory.isDirectory()) {
			File[] files = fileOrDirectory.listFiles();
			if (files != null) {
				for (File child : files) {
					deleteRecursively(child);
				}
			}
		} else if (fileOrDirectory != null) {
			fileOrDirectory.delete();
		}
	}

	/**
	 * 把内容写到txt文件的末尾，相当于追加到文件末尾。
	 * @param text 要写的内容字串
	 * @param txtPath 写到哪个txt的路径
	 */
	public static final void appendTextToFile(String text, String txtPath) {
		FileWriter writer = null;
		try {
			File file = new File(txtPath);
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
			}

			// The second argument opens the file in append mode, so text goes after any existing
			// content.
			writer = new FileWriter(file, true);
			writer.append(text);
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

	public static File createTempFile() {
		getCacheDirectory();
		
		// Only a File object is built and nothing is created on disk. Date.hashCode is derived
		// from the current millisecond, so calls within the same millisecond give the same name.
		File file = new File(PrisaliaConstants.CACHE_DIR, String.valueOf(new Date().hashCode()));
		return file;
	}
	
	/**
	 * 把asset一次性读完，比较耗内存。
	 * 同时跳过以 '-'开始的行。
	 *
	 * @param context
	 * @param assetFile
	 * @return
	 */
	public static String readAssetTextSkipDashLines(Context context, String assetFile) {
		InputStreamReader is = null;
		BufferedReader reader = null;
	    String getMsg = "";
	    try
	    {
	        is= new InputStreamReader(context.getResources().getAssets().open(assetFile));
	        reader=new BufferedReader(is);
	        StringBuilder builder=new StringBuilder();
	        String line;
	        while ((line = reader.readLine()) != null)
	        {
	        	// Lines that begin with '-' are dropped and the rest are joined without
	        	// separators. Any exception is silently swallowed, leaving the result empty.
	        	if(!line.startsWith("-"))
	        		builder.append(line);
	        }
	        getMsg = builder.toString();
	        builder.delete(0, builder.length());
	    }catch(Exception e){
	    	
	    }finally{
	    	if(reader != null){
	    		try {
					reader.close();
				} catch (IOException e) {
				}
	    	}
	    	if(is != null){
	    		try {
					is.close();
				} catch (IOException e) {
				}
	    	}
	    }
	    return getMsg;
	}


    public static final boolean copyFileToFile(String srcPath, String dstPath) {
        boolean isSucc = false;
        try {
            // A missing source throws FileNotFoundException, which is caught, so the method
            // returns false.
            InputStream is = new FileInputStream(srcPath);
            isSucc = copyStreamToFile(is, dstPath);
        } catch (Exception e) {
            e.printStackTrace();
        } 
        return isSucc;
    }
    
}
