/*
 * Lists the names the app uses with SharedPreferences. PRE_NAME names the preferences file, and
 * most of the remaining constants are key strings stored inside it. Keys are compared
 * case-sensitively and by exact text, so every lookup should go through these constants rather
 * than retyped strings. PUBLIC_BEGIN and PUBLIC_END are not keys but the armor lines that enclose
 * an RSA public key in PEM form.
 */
package com.dratetix.yjg.data;

/**
 * SharedPreferences 键名常量
 */
public class PreferenceConst {

    // 表  PreferenceUtils_table
    public static final String PRE_NAME = "GwkeyPref";
    // 易捷购 商品分享缓存
    public static final String PRE_GKEY = "gwtkey";
    // 用户名
    public static final String USERNAME = "userName";
    // 登录或注册时Token值
    public static final String TOKEN = "token";
    // 登录或注册时手机号
    public static final String PHONE = "phone";

    // 旧token
    public static final String TOKEN_OLD = "token_old";

    // 极光推送别名
    public static final String PRE_JPUT = "JputAlias";
    // alias
    public static final String ALIAS = "alias";
    // JPush Push消息
    public static final String ISPUSH = "isPush";
    // 用户易捷管或车管家账号
    public static final String GWNUMBER = "gwNumber";
    // 旧易捷管或车管家账号
    public static final String GWNUMBER_OLD = "gwNumber_old";
    // 环信聊天
    public static final String LOADUSERINFO = "loadUserInfo";
    // 是否登录
    public static final String ISLOGIN = "isLogin";

    // 头像
    public static final String HEADPORTRAIT = "headPortrait";

    // 游戏广告
    public static final String HOMEADVERT = "homeAdvert";

    // 定位城市
    public static final String LOCATECITY = "city";
    // 定位地址
    public static final String LOCATEADD = "address";
    // 省店铺列表选择tab位置
    public static final String CATEGORY_SHENGXIAN = "Category_shengxian";
    // 易捷购列表选择tab位置
    public static final String CATEGORY_GFT = "Category_gft";
    // 易分子列表选择tab位置
    public static final String CATEGORY_YIFENZI = "Category_yifenzi";
    // 车管家积点列表选择tab位置
    public static final String CATEGORY_GWT = "Category_gwt";
    // 魔盒列表选择tab位置
    public static final String CATEGORY_MOHE = "Category_mohe";
    // 省店铺选择tab位置
    public static final String CATEGORY_GW = "Category_gw";
    /**
     * Another tab-position key. Each Category key is its own entry, so each list keeps its tab
     * position apart from the others.
     */
    public static final String CATEGORY_YIJIAN = "Category_yijian";
    // 易捷购选择支付方式
    public static final String PAYMETHOD = "payMethod";
    // 车管家信息
    public static final String UID = "uid";
    /**
     * Account keys start here. USERTOKEN (UserToken) and TOKEN (token) differ in text, so the two
     * values are stored separately and never overwrite each other.
     */
    public static final String USERTOKEN = "UserToken";
    public static final String ACCOUNT_ID = "accountUid";
    public static final String SKUBALANCE = "skuBalance";
    /**
     * BALANCE and SKUBALANCE are separate keys, so the two balances are stored and read
     * independently.
     */
    public static final String BALANCE = "balance";
    public static final String APPROVE_STATUS = "approve_status";
    public static final String AUTH_STATUS = "auth_status";
    /**
     * A separate entry from APPROVE_STATUS, so the two approval states are kept apart.
     */
    public static final String STORE_APPROVE_STATUS = "store_approve_status";
    public static final String RATIO = "ratio";
    /**
     * This key is capitalized, unlike most keys here, so a lowercase lookup would miss it.
     */
    public static final String CUSTOMER_MOBILE = "CustomerMobile";
    // 车管家手机号码
    public static final String SKUPHONE = "skuPhone";
    // 新版本号码
    public static final String VERSIONCODE = "versionCode";
    // 当前软件版本
    public static final String CUR_VERSION = "cur_version";
    // 序列版本号
    public static final String VERSIONNAME = "versionName";
    // 是否存在新版本
    public static final String HAS_NEW_VERSION = "has_new_version";
    // 语言
    public static final String LANGUAGE = "language";
    // 车管家定位系统默认
    public static final String AUTO_SKU_LOCATE = "autoSkuLocate";
    // 经度
    public static final String LNG = "lng";
    // 纬度
    public static final String LAT = "lat";

    // 新手机号
    public static final String NEWPHONE = "newPhone";
    // 登录session
    public static final String LOGINSESSION = "loginSession";
    // 验证手机号码返回状态码
    public static final String STATUS = "status";
    // 验证手机号码-有效时间
    public static final String CHECKTIME = "checkTime";
    // 登录时间
    public static final String LOGINTIME = "loginTime";
    // 提交的订单号
    public static final String ORDERID = "orderId";


    // 支付密码错误次数
    public static final String PWDCOUNTERR = "pwdCountErr";
    // 防刮刮开的id集合
    public static final String TEMPID = "tempID";
    // 防刮刮开的手机号码
    public static final String TEMPPHONE = "tempPhone";
    // 防刮GWTNUMBER
    public static final String TEMPGWNUMBER = "tempGwNumber";

    // 积点退费已领取的id集合
    public static final String ID_FREEPOINTS = "id_freePoints";
    // 积点退费已领取金额
    public static final String AMOUNT_FREEPOINTS = "amount_freePoints";
    // 积点退费推送下标
    public static final String FREEPOINTS_INDEX = "freePoints_index";
    // 车管家免费积点是否结束
    public static final String IS_OPEN_FREEPAY = "is_open_freePay";

    // 用户设置-清理缓存是否存在
    public static final String CACHE_SIZE = "cache_size";
    // 用户设置-有效期检验码
    public static final String CHECKCODE_TIME = "checkcode_time";
    // RSA 公钥
    public static final String PUBLIC_BEGIN = "-----BEGIN PUBLIC KEY-----";
    /**
     * Standard PEM header and footer lines. Removing both, along with the line breaks, leaves the
     * Base64 text that decodes to the key bytes.
     */
    public static final String PUBLIC_END = "-----END PUBLIC KEY-----";
    /**
     * Preference key under which public key text is stored; it is separate from the two armor
     * strings above.
     */
    public static final String SKU_PK = "publickey";

    // 游戏游玩次数
    public static final String GAMECOUNT = "gameCount";
    // 游戏金币数量
    public static final String GAMESCORE = "gameScore";
    // 游戏退出标签
    public static final String GAMEEXIT = "gameExit";
    // 游戏记录日期
    public static final String GAMEDATE = "gameDate";
}
