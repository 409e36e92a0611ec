/*
 * Reads and writes small avatar images as byte arrays. saveAvatar decodes raw image bytes,
 * re-encodes them by the file name's extension and writes them under a directory it creates on
 * demand. The two getAvatar overloads read a whole file or stream back into a byte array,
 * returning null when reading fails. Every method prints exceptions instead of throwing them.
 */
package com.dratetix.yjg.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {


	/**
	 * Writes only for names ending in .jpg or .png; any other suffix still creates the file but
	 * leaves it empty, because the stream is opened before the extension is checked.
	 */
	public static void saveAvatar(byte [] data,File path,String name) {
		if(!path.exists()) {
			path.mkdirs();
		}
		FileOutputStream output =null;
		try {
			output =new FileOutputStream(new File(path, name));

			Bitmap mBmp = BitmapUtil.decodeSampledBitmapFromResource(data, 70, 70);
			if (name.endsWith(".jpg")){
				mBmp.compress(Bitmap.CompressFormat.JPEG, 90, output);
			}else if(name.endsWith(".png")){
				mBmp.compress(Bitmap.CompressFormat.PNG, 90, output);
			}

		}catch(Exception e) {
			e.printStackTrace();
		}finally{
			if(output!=null) {
				try {
					output.close();
				}catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public static byte[] getAvatar(File file) {

		byte data[] =null;
		FileInputStream input =null;
		ByteArrayOutputStream output =null;
		try {
			input =new FileInputStream(file);
			output =new ByteArrayOutputStream();
			// Transfer bytes from in to out
	        byte[] buf = new byte[1024];
	        int len;
	        while ((len = input.read(buf)) != -1) {
	            output.write(buf, 0, len);
	            output.flush();
	        }
	        data = output.toByteArray();
		}catch(Exception e) {
			e.printStackTrace();
		}finally{
			try {
				if(input!=null) {
					input.close();
				}
				if(output!=null) {
					output.close();
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		return data;
	}

	/**
	 * Leaves input open, so the caller owns it and must close it. Returns null if a read fails
	 * partway.
	 */
	public static byte[] getAvatar(InputStream input) {

		byte data[] =null;
		ByteArrayOutputStream output =null;

		try {
			output =new ByteArrayOutputStream();
			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			while ((len = input.read(buf)) != -1) {
				output.write(buf, 0, len);
				output.flush();
			}
			data = output.toByteArray();
		}catch(Exception e) {
			e.printStackTrace();
		}finally{
			try {
				if(output!=null) {
					output.close();
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		return data;
	}
}
