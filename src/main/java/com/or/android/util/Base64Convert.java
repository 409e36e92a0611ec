package com.or.android.util;

import android.util.Base64;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helpers between text, Base64 and files. String bytes use the platform default charset.
 */
public class Base64Convert {
	/**
	 * String to Base64;
	 * 
	 * @param str
	 * @return
	 */
	public static String stringToBase64(String str) {
		// Base64.DEFAULT inserts line breaks into long output, so the result can contain "\n".
		return Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
	}

	/**
	 * Base64 to String
	 * 
	 * @param str
	 * @return
	 */
	public static String base64ToString(String str) {
		return new String(Base64.decode(str.getBytes(), Base64.DEFAULT));
	}

	/**
	 * Base64 string to file;
	 * 
	 * @param base64
	 * @param filePath
	 */
	public static boolean bast64ToFile(String base64, String filePath) {
		boolean isok = false;
		try {
			byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
			File file = new File(filePath);
			FileOutputStream os = new FileOutputStream(file, false);
			try {
				os.write(bytes);
			} finally {
				os.close();
			}
			isok = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isok;
	}

	/**
	 * Opens the file for writing; the conversion itself is not implemented
	 * and the result is always false.
	 * 
	 * @param filePath
	 */
	private static boolean fileToBase64(String filePath) {
		boolean isok = false;
		File file = new File(filePath);
		try {
			FileOutputStream fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return isok;
	}
}
