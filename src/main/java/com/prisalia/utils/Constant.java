/*
 * Shared constants: extra keys, server base addresses, the public-key file name, the charset,
 * local cache folders and preference key names. The path constants are static fields computed when
 * the class first loads, so the first use of this class queries external storage.
 */
package com.prisalia.utils;

import android.os.Environment;

import java.io.File;

public class Constant {

    public static final String KEY_PAY_RESULT = "prisaliaPayResult";

    /**
     * Each of these keys uses its own name as its value.
     */
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_ORDER = "KEY_ORDER";
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_CARDNO = "KEY_CARDNO";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_DATA = "KEY_DATA";
    public static final String KEY_VALUE = "KEY_VALUE";
    public static final String KEY_ID = "KEY_ID";
    public static final String KEY_MERCHANT = "KEY_MERCHANT";
    public static final String KEY_TERMINAL = "KEY_TERMINAL";
    public static final String KEY_DETAIL = "KEY_DETAIL";
    public static final String KEY_DISPLAY = "KEY_DISPLAY";
    public static final String KEY_HTML_CONTENT = "KEY_HTML_CONTENT";
    public static final String KEY_SHOW_TITLE = "KEY_SHOW_TITLE";
    public static final String KEY_PHONE = "KEY_PHONE";

    static public final String PRISALIA_PUBLIC_KEY_FILE_NAME = "GHT_ROOT.pem";

    public static final String CHARSET = "UTF-8";

    public final static String TAG = "prisalia";
    public final static String UPDATE_DOMAIN = "http://res.payment.example";

    public static final String DOMAIN_APP = "https://api.payment.example:8446";
    /**
     * The _APP roots use a separate port. Within each group, the API and MAIN roots both equal the
     * domain plus a slash, so relative interface names can be appended directly.
     */
    public static final String API_URL_APP = DOMAIN_APP + "/";
    public static final String MAIN_URL_APP = DOMAIN_APP + "/";

    public static final String DOMAIN = "https://api.payment.example";
    public static final String API_URL = DOMAIN + "/";
    public static final String MAIN_URL = DOMAIN + "/";

    public static final String PUBLIC_RES_DOMAIN = "https://res.payment.example:8442";

    //临时文件路径
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath();
    /**
     * Built as storage root, separator, folder name and trailing separator, so the folders below
     * can be appended without adding another separator.
     */
    public static final String TEMP_PATH = TextFormatUtils.concatObjects(SDCARD_PATH,
            File.separator,
            "prisalia",
            File.separator);
    public static final String IMAGE_CACHE_PATH = TextFormatUtils.concatObjects(TEMP_PATH,
            "ImageCache",
            File.separator);
    /**
     * The leading dot hides the folder from ordinary file listings on Unix-like systems.
     */
    public static final String CACHE_PATH = TextFormatUtils.concatObjects(TEMP_PATH,
            ".cache",
            File.separator);

    public static final String pk_shortcut_installed = "shortcut_installed";
    public static final String pk_third_platform = "third_platform";
    public static final String pk_logined_username = "logined_username";
    public static final String pk_logined_user_password = "logined_user_password";
}
