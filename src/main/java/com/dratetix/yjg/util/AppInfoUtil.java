/*
 * Reads facts about the running app and the device from the Android PackageManager, Build and
 * locale APIs, and pulls an array out of a JSON response string. Every method is static and
 * independent of the others, except isNewerVersion, which compares a server-supplied number
 * against getVersionCode. Lookups of this app's own package catch NameNotFoundException and return
 * a fallback (0, an empty string or a localized error text) instead of throwing.
 */
package com.dratetix.yjg.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.LocaleList;

import com.dratetix.yjg.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取应用信息的工具类
 */
@NBSInstrumented
public class AppInfoUtil {
	/**
	 * Private so the class is used only through its static methods.
	 */
	private AppInfoUtil() {
	};

	/**
	 * Returns the array stored under key, or null when the key is absent or its value is not an
	 * array, since optJSONArray does not throw; malformed JSON text still raises JSONException to
	 * the caller.
	 */
	public static JSONArray parseJsonArray(String key, String netResultString) throws JSONException {
		JSONArray jsonArray = null;
		JSONObject jsonObject = NBSJSONObjectInstrumentation.init(netResultString);
		if (jsonObject != null) {
			jsonArray = jsonObject.optJSONArray(key);
		}
		return jsonArray;
	}

	/**
	 * 获取手机中已经安装的应用程序
	 * 
	 * @return key为packageName，value包含appName，icon，packageName，versionName的map集合
	 */
	public static HashMap<String, HashMap<String, Object>> getInstalledApps(Context context) {
		// Keyed by package name, so each package appears once and a repeated name would replace
		// the earlier entry.
		HashMap<String, HashMap<String, Object>> appRes = new HashMap<String, HashMap<String, Object>>();
		PackageManager pm = context.getPackageManager();
		// 查询PackageManager中已安装的程序
		List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
		// Packages are requested with flags 0, so only basic PackageInfo fields are filled; each
		// kept package yields one map of icon (a Drawable), label (a CharSequence), package name
		// and version name.
		for (PackageInfo info : packageInfos) {
			HashMap<String, Object> appinfo = new HashMap<String, Object>();
			// 过滤掉系统应用程序及更新过的系统应用程序
			if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
					|| (info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
				// Skips both preinstalled system apps and system apps that received an update,
				// leaving only apps the user installed.
				continue;
			}
			// 封装应用程序名称和图标到HashMap中
			appinfo.put("icon", info.applicationInfo.loadIcon(pm));
			appinfo.put("appName", info.applicationInfo.loadLabel(pm));
			appinfo.put("packageName", info.applicationInfo.packageName);
			appinfo.put("versionName", info.versionName);
			appRes.put(info.applicationInfo.packageName.toString(), appinfo);
		}

		return appRes;
	}

	/**
	 * 获取当前app版本号
	 */
	public static int getVersionCode(Context context) {
		// Stays 0 when the package lookup fails, so isNewerVersion then treats any positive server
		// version as newer.
		int versionCode = 0;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			versionCode = packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 获取当前apk的版本名称
	 * */
	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			versionName = packageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			// The fallback is display text, not a version, so callers should not parse the result
			// as one.
			versionName = context.getString(R.string.main_check_update_app_err);
		}
		return versionName;
	}
	

	/**
	 * 获取当前app的包名
	 */
	public static String getPackageName(Context context) {
		// An empty string comes back only when the lookup of the context's own package fails.
		String packageName = "";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			packageName = packageInfo.packageName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageName;
	}

	/**
	 * 判断是否为更新的版本号
	 */
	public static boolean isNewerVersion(Context context, String version) {
		boolean result = false;
		try {
			// Rejects any non-digit, including a sign or spaces, before parsing; for example "12a"
			// returns false. An empty string passes this loop and then fails in parseInt, and null
			// fails in length(); both are caught and give false.
			for (int i = 0; i < version.length(); i++) {
				if (!Character.isDigit(version.charAt(i))) {
					return result;
				}
			}
			// A digit string too large for an int, such as "99999999999", throws
			// NumberFormatException and yields false.
			int newVersion = Integer.parseInt(version);
			int localVersion = getVersionCode(context);
			// Strictly greater: "42" against a local versionCode of 42 gives false, against 41
			// gives true.
			if (newVersion > localVersion) {
				result = true;
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获得本地化的资源国家语言
	 * */
	/** The device's Android release, as sent with recorded disclaimers. */
	public static String getOsVersion(Context context) {
		return android.os.Build.VERSION.RELEASE;
	}

	public static String getLocaleString() {
		final Locale locale;

		// SDK level 24
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
			// On API 24 and later the first entry of the user's preferred locale list is used;
			// older releases have only the single default locale.
			locale = LocaleList.getDefault().get(0);
		} else {
			locale = Locale.getDefault();
		}
		// Produces tags such as "zh-CN"; a locale without a country gives a trailing hyphen, for
		// example "en-".
		String language = locale.getLanguage() + "-" + locale.getCountry();
		CommonUtils.log("language", language);
		return language;
	}
}
