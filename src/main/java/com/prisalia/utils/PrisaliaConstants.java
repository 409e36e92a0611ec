/*
 * Shared string keys for intent extras and fragment arguments, server addresses, login-related key
 * names, and on-device directory paths built from external storage when the class loads.
 */
package com.prisalia.utils;

import android.os.Environment;

import java.io.File;

/*
 * 常量定义
 */
public class PrisaliaConstants {

	public static final String EXTRA_TYPE = "KEY_TYPE";
	/**
	 * The key under which UPOPMidFragment's onActivityResult reads the cashier's result JSON.
	 */
	public static final String EXTRA_PAY_RESULT = "prisaliaPayResult";

	public static final String APP_NAME = "prisalia";

	// 环境
	public static final String SERVER_URL = "http://payserver.example";

	public static final String SERVER_URL_SECURE = "https://payserver.example:8442";
	public static final String LOGIN_USERNAME = "logined_username";
	public static final String LOGIN_PASSWORD = "logined_user_password";

	/**
	 * flag indicating whether prisalia shortcut has been created
	 */
	public static final String SHORTCUT_INSTALLED = "shortcut_installed";

	public static final String THIRD_PLATFORM = "third_platform";

	public static final String ENCODING_UTF8 = "UTF-8";

	public static final String EXTRA_SHOW_TITLE = "KEY_SHOW_TITLE";
	/**
	 * UPOPMidFragment reads KEY_DATA, KEY_TITLE, KEY_URL and KEY_ORDER as literal strings, so
	 * changing these values breaks those reads.
	 */
	public static final String EXTRA_DATA = "KEY_DATA";

	public static final String EXTRA_TITLE = "KEY_TITLE";
	public static final String EXTRA_CARD_NO = "KEY_CARDNO";

	public static final String EXTRA_PHONE = "KEY_PHONE";
	public static final String EXTRA_ID = "KEY_ID";

	public static final String EXTRA_VALUE = "KEY_VALUE";

	public static final String EXTRA_DISPLAY = "KEY_DISPLAY";


	public static final String EXTRA_DETAIL = "KEY_DETAIL";


	public static final String EXTRA_URL = "KEY_URL";

	public static final String EXTRA_HTML_CONTENT = "KEY_HTML_CONTENT";

	public static final String EXTRA_MERCHANT = "KEY_MERCHANT";

	public static final String EXTRA_TERMINAL = "KEY_TERMINAL";

	public static final String EXTRA_ORDER = "KEY_ORDER";

	/**
	 * Evaluated once, when this class is first initialized; static fields initialize in textual
	 * order, so this must stay above the paths that use it.
	 */
	public static final String EXTERNAL_STORAGE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath();

	/**
	 * Ends with a separator so subdirectory names append directly: CACHE_DIR becomes the storage
	 * path followed by /prisalia/.cache/.
	 */
	public static final String PRISALIA_DIR = TextFormatUtils
			.concatObjects(EXTERNAL_STORAGE_PATH, File.separator,
					PrisaliaConstants.APP_NAME, File.separator);

	public static final String CACHE_DIR = TextFormatUtils
			.concatObjects(PRISALIA_DIR, ".cache", File.separator);

	public static final String IMAGE_CACHE_DIR                             = TextFormatUtils
			.concatObjects(PRISALIA_DIR, "ImageCache", File.separator);
}
