/*
 * Names the keys of entries in the "GwkeyPref" preferences file: login and token state, user
 * numbers, balances, location, version and game data, category settings and free-pay options.
 * PRE_NAME and the five keys that PreferenceKey also defines hold equal strings, so both classes
 * reach the same stored entries.
 */
package com.bellavio.microbusiness.data;

public class PreferenceConst {
	public static final String PRE_NAME = "GwkeyPref";

	public static final String LOADUSERINFO = "loadUserInfo";
	public static final String HEADPORTRAIT = "headPortrait";
	public static final String PHONE = "phone";
	/**
	 * TOKEN ("token") and USERTOKEN ("UserToken") are separate entries.
	 * UserInformation.getUserToken reads "token" and DES-decrypts it, so a value stored here
	 * unencrypted comes back as "".
	 */
	public static final String TOKEN = "token";
	public static final String LOGINSESSION = "loginSession";
	public static final String LOGINTIME = "loginTime";
	public static final String PRE_JPUT = "JputAlias";
	public static final String ALIAS = "alias";
	/**
	 * UserInformation.getUserGwNumber reads this same "gwNumber" entry and decrypts it too.
	 */
	public static final String GWNUMBER = "gwNumber";
	public static final String BALANCE = "balance";// 消费积分
	public static final String RATIO = "ratio";
	public static final String PRE_GKEY = "gwtkey";
	public static final String CHECKCODE_TIME = "checkcode_time";
	public static final String ISLOGIN = "isLogin";
	public static final String NEWPHONE = "newPhone";
	public static final String TEMPPHONE = "tempPhone";
	public static final String TEMPGWNUMBER = "tempGwNumber";
	/**
	 * The location entries use plain names ("city", "address", and "lat" and "lng" below); LAT and
	 * LNG share their strings with HttpParameter's request keys but are stored values, not request
	 * keys.
	 */
	public static final String LOCATECITY = "city";
	public static final String LOCATEADD = "address";
	public static final String CHECKTIME = "checkTime";
	public static final String PAYMETHOD = "payMethod";
	public static final String PWDCOUNTERR = "pwdCountErr";
	public static final String GAMEEXIT = "gameExit";
	public static final String GAMEDATE = "gameDate";
	public static final String GAMECOUNT = "gameCount";
	public static final String HOMEADVERT = "homeAdvert";
	public static final String USERTOKEN = "UserToken";
	public static final String ISPUSH = "isPush";
	public static final String SKUBALANCE = "skuBalance";
	public static final String GAMESCORE = "gameScore";
	public static final String VERSIONCODE = "versionCode";
	public static final String VERSIONNAME = "versionName";
	public static final String CUSTOMER_MOBILE = "CustomerMobile";
	public static final String CATEGORY_GWT = "Category_gwt";
	public static final String CATEGORY_GW = "Category_gw";
	public static final String CATEGORY_SHENGXIAN = "Category_shengxian";
	public static final String CATEGORY_MOHE = "Category_mohe";
	public static final String CATEGORY_GFT = "Category_gft";
	public static final String CATEGORY_YIJIAN = "Category_yijian";
	public static final String CATEGORY_YIFENZI = "Category_yifenzi";
	public static final String HAS_NEW_VERSION = "has_new_version";// 有新版本
	public static final String CUR_VERSION = "cur_version";// 当前版本
	
	public static final String LANGUAGE = "language";
	public static final String CACHE_SIZE = "cache_size";
	public static final String SKUPHONE = "skuPhone";
	public static final String LAT = "lat";
	public static final String LNG = "lng";
	
	public static final String ORDERID = "orderId";
	
	public static final String STATUS="status";
	public static final String USERNAME = "userName";
	public static final String AUTH_STATUS = "auth_status";
	
	public static final String IS_OPEN_FREEPAY="is_open_freePay";
	public static final String AMOUNT_FREEPOINTS="amount_freePoints";

	public static final String ID_FREEPOINTS="id_freePoints";
	public static final String FREEPOINTS_INDEX="freePoints_index";
	public static final String AUTO_SKU_LOCATE="autoSkuLocate";
}
