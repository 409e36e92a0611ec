/*
 * Collects string constants in one place so each spelling is written once. The class has only
 * public static final String fields and no behaviour. Several names hold identical text: ID,
 * GOODS_ID and ADDID are all id, SHTEL and MOBILE are both mobile, and TYPE and REGISTERTYPE are
 * both type. Because these are compile-time constants with equal literals, each such group is one
 * interned String, so == and equals both hold between them. Spelling differs from key to key in
 * case and in camelCase versus underscore style, and changing a value changes the text at every
 * use of that constant.
 */
package com.dratetix.yjg.data.util;

public class HttpParameter {
    /**
     * 商品分类id
     */
    public static final String CATEGORY_ID = "categoryID";
    /**
     * 客户端终端id
     */
    public static final String CLIENT_ID = "ClientID";
    /**
     * 机器设备id
     */
    public static final String DEVICEID = "deviceID";
    /**
     * 父级id
     */
    public static final String PARENT_ID = "parentID";

    /**
     * 商品id
     */
    public static final String SKUGOODSID = "goodsId";

    /**
     * 收货人的手机号
     */
    public static final String SHTEL = "mobile";
    /**
     * 收货人的姓名
     */
    public static final String SHNAME = "real_name";
    /**
     * 城市名称
     */
    public static final String CITYNAME = "cityName";
    /**
     * 代入券码
     */
    public static final String CHECKCODE = "code";
    /**
     * 用户商店分类id
     */
    public static final String STORECATEID = "stroeCateId";
    /**
     * 验证码
     */
    public static final String VERIFICATIONCODE = "verificationCode";
    /**
     * 返回给客户端的callback
     */
    public static final String CALLBACK = "callback";


    /**
     * 返回给客户端的code
     */
    public static final String CODEID = "codeId";
    /**
     * 会员id
     */
    public static final String ADDMEMBER = "member_id";
    /**
     * 返回数据
     */
    public static final String DATA = "data";
    /**
     * 类型
     */
    public static final String TYPE = "type";
    public static final String MID = "mid";
    /**
     * id
     */
    public static final String ID = "id";
    public static final String FLAG = "flag";
    /**
     * 上次读取到的元素id
     */
    public static final String LASTID = "lastId";
    public static final String EXTEN = "exten";
    /**
     * 类目id
     */
    public static final String CATEID = "cateId";
    /**
     * id
     */
    public static final String GOODS_ID = "id";
    /**
     * 商品数量
     */
    public static final String GOODSNUM = "goodsNum";
    /**
     * 关键字
     */
    public static final String KEYWORDS = "keywords";

    /**
     * 手机号
     */
    public static final String MOBILE = "mobile";
    /**
     * 用户token
     */
    public static final String TOKEN = "token";
    /**
     * 订单num
     */
    public static final String ORDERNUM = "orderNum";
    /**
     * 起始日期
     */
    public static final String DATE = "date";
    public static final String FIRST = "first";

    public static final String QUESTION = "question";
    /**
     * 机器码
     */
    public static final String MACCODE = "MacCode";
    /**
     * 用户支付协议id
     */
    public static final String CANCLEUSRPAYAGRID = "usr_pay_agreement_id";
    /**
     * 用户支付协议id
     */
    public static final String CHECKUSRPAYAGRID = "userPayAgreementId";
    /**
     * Same text as CHECKUSRPAYAGRID. CANCLEUSRPAYAGRID uses the different text
     * usr_pay_agreement_id, so it is not interchangeable with these two.
     */
    public static final String SUBUSRPAYAGRID = "userPayAgreementId";
    public static final String NOPWDPAYlIMITID = "nopwdPayLimitId";
    /**
     * 商品id
     */
    public static final String GOODSID = "goodsId";
    /**
     * 数量
     */
    public static final String QUANTITY = "quantity";
    /**
     * 密码
     */
    public static final String PASSWORD = "pwd";
    /**
     * passWord is a distinct string from PASSWORD (pwd), UMPASSWORD (password), PAYPWD (payPwd)
     * and PAYPSD (payPsd). Choosing the wrong one of these changes the key text.
     */
    public static final String PAYPASSWORD = "passWord";
    /**
     * 类型
     */
    public static final String STYPE = "stype";
    /**
     * 范围
     */
    public static final String RANGE = "range";
    /**
     * 商铺ID
     */
    public static final String STORE_ID = "store_id";
    /**
     * 地址ID
     */
    public static final String ADDRESSID = "addressId";
    /**
     * 商铺名称
     */
    public static final String STORE_NAME = "store_name";
    /**
     * 是否带商铺
     */
    public static final String WITHSTORE = "withStore";
    /**
     * 纬度
     */
    public static final String LAT = "lat";
    /**
     * 经度
     */
    public static final String LNG = "lng";
    /**
     * 用户id
     */
    public static final String MEMBER = "memberId";
    /**
     * 绑定类型
     */
    public static final String BIND_TYPE = "bindType";
    /**
     * 身份验证方式
     */
    public static final String IDENTIFICATION = "identification";
    /**
     * 真实姓名
     */
    public static final String REALNAME = "realName";
    /**
     * 页码
     */
    public static final String PAGE = "page";
    /**
     * 加载更多用到， 页码
     */
    public static final String PAGE_INDEX = "pageIndex";
    /**
     * 机器取货方式
     */
    public static final String MTakeTYPE = "machineTakeType";
    /**
     * 分每页条数
     */
    public static final String PAGE_SIZE = "pageSize";
    /**
     * 注册类型
     */
    public static final String REGISTERTYPE = "type";
    public static final String IS_ONE = "is_one";
    /**
     * 注册验证码
     */
    public static final String REGISTERCODE = "checkCode";
    /**
     * 注册密码
     */
    public static final String REGISTERPWD = "pwd";
    /**
     * 每次获取个数
     */
    public static final String LIMIT = "limit";


    /**
     * Same text as CHECKCODE; UMCODE further down is a third constant holding code.
     */
    public static final String ZGCODE = "code";
    /**
     * Same text as UMAMOUNT.
     */
    public static final String ZGAMOUNT = "amount";
    public static final String SYSTEMTYPE = "systemType";
    /**
     * Holds the text 1 rather than a key name, the same text as VER_VALUE.
     */
    public static final String SYSTEMTYPE_VALUE = "1";
    /**
     * Same text as GWNUMBER; REGWNUMBER and GWRECOMMEND are separate keys.
     */
    public static final String ZGGWNUMBER = "GWnumber";
    /**
     * Same text as UMSYMBOL.
     */
    public static final String ZGSYMBOL = "symbol";
    public static final String ZGDISCOUNT = "discount";
    public static final String GATEID = "gate_id";
    /**
     * 用户ID
     */
    public static final String GWNUMBER = "GWnumber";
    public static final String REGWNUMBER = "reGWnumber";

    public static final String GWRECOMMEND = "GWRecommend";
    public static final String GWRECEIVE = "GWReceive";
    /**
     * 移交的米数
     */
    public static final String TRANS_GW = "transGW";
    public static final String SN = "SN";
    /**
     * Same text as SN, so the two are interchangeable.
     */
    public static final String UMSN = "SN";
    /**
     * 接收的米数
     */
    public static final String RE_TRANS_GW = "reTransGW";
    /**
     * 记录类型
     */
    public static final String RECORDTYPE = "recordType";
    /**
     * 加载更多用到，每页条数
     */
    public static final String PAGESIZE = "pageSize";
    /**
     * 记录类型
     */
    public static final String UMRECORDTYPE = "recordType";
    /**
     * 银行卡后四位
     */
    public static final String LASTFOURCARD = "last_four_card";
    /**
     * Differs from STORE_ID (store_id) by its select_ prefix.
     */
    public static final String SELECT_STORE_ID = "select_store_id";
    public static final String BANKNUM = "bankCardNumber";
    public static final String MOBILETYPEID = "MobileTypeID";
    public static final String TRANS_NUMBER = "trans_number";
    public static final String UMAMOUNT = "amount";
    public static final String RSA_TOKEN = "RSAtoken";

    /**
     * 订单编号
     */
    public static final String ORDERID = "orderId";
    /**
     * 状态
     */
    public static final String STATUS = "status";
    /**
     * 默认地址标示
     */
    public static final String DEFAULTADD = "default";
    /**
     * 地址id
     */
    public static final String ADDID = "id";
    /**
     * 省
     */
    public static final String PROVINCE = "province_id";
    /**
     * 市
     */
    public static final String CITY = "city_id";
    /**
     * 区
     */
    public static final String DISTRICT = "district_id";
    /**
     * 小街道
     */
    public static final String STREET = "street";
    /**
     * 邮编
     */
    public static final String ZIPCODE = "zip_code";
    public static final String GWPARA = "gwpara";
    /**
     * 版本
     */
    public static final String VERSION = "version";
    /**
     * ver is a separate string from the version text held by VERSION.
     */
    public static final String VER = "ver";
    public static final String APPTYPE = "appType";
    public static final String VER_VALUE = "1";
    /**
     * Holds the text Android, which reads as a value rather than a key name.
     */
    public static final String UPDATETYPE = "Android";
    /**
     * AppID, ChannelID and Language are capitalised, like ClientID and MacCode, unlike most keys
     * here.
     */
    public static final String APP_ID = "AppID";
    public static final String CHANNEL_ID = "ChannelID";
    public static final String LANGUAGE = "Language";
    /**
     * 充值类别ID
     */
    public static final String RECHARGEID = "RechargeID";
    /**
     * 充值电话号码
     */
    public static final String RECHARGEPHONE = "RechargePhone";
    /**
     * 充值类型
     */
    public static final String RECHARGETYPE = "RechargeType";
    /**
     * 运送方式
     */
    public static final String SHOPPINGTYPE = "shippingType";
    /**
     * 递送时间
     */
    public static final String SHOPPINGTIME = "shippingTime";
    /**
     * 需支付金额
     */
    public static final String SHOULDPAY = "shouldPay";
    /**
     * 使用积分
     */
    public static final String POINTAMOUNT = "pointAmount";
    /**
     * 使用米数
     */
    public static final String ACTUALAMOUNT = "actualAmount";
    /**
     * 运费
     */
    public static final String FREIGHT = "freight";
    /**
     * 手机号
     */
    public static final String PHONE = "phone";
    /**
     * 备注
     */
    public static final String REMARK = "remark";
    /**
     * Uses underscore style, while BANKNUM holds the camelCase bankCardNumber.
     */
    public static final String BANKNAME = "bank_name";
    /**
     * 免密支付额度
     */
    public static final String NOCONSUMMONEY = "noConsumMoney";

    /**
     * 商品订单编号
     */
    public static final String ORDER_CODE = "orderCode";
    /**
     * Same text as TOKEN.
     */
    public static final String USER_TOKEN = "token";
    /**
     * Same text as PAY_PSD.
     */
    public static final String PAYPSD = "payPsd";
    public static final String CHANNEL = "channel";
    public static final String SMSID = "smsId";
    public static final String DISTANCE = "distance";
    /**
     * 注册使用的手机号
     */
    public static final String REGISTERPHONE = "phone";
    /**
     * 支付密码
     */
    public static final String PAY_PSD = "payPsd";

    /**
     * 订单类型
     */
    public static final String ORDERTYPE = "orderType";

    /**
     * 交易流水号
     */
    public static final String TRADENO = "tradeNo";

    /**
     * 新手机号
     */
    public static final String NEWPHONE = "newPhone";
    /**
     * 是否推送
     */
    public static final String ISPUSH = "isPush";
    /**
     * 交易时间
     */
    public static final String TXNTIME = "txnTime";
    public static final String IS_CHECK = "isCheck";

    /**
     * 积分类别
     */
    public static final String IS_FOR = "is_for";
    /**
     * 是否促销
     */
    public static final String IS_PROMO = "is_promo";
    /**
     * isStandard and isCheck are camelCase, while IS_FOR, IS_PROMO and IS_ONE use underscores.
     */
    public static final String IS_STANDARD = "isStandard";

    public static final String SID = "sid";

    public static final String CREATETIME = "create_time";
    public static final String PERCENT = "percent";
    public static final String SUBJECT = "subject";


    /**
     * Same text as REGISTERCODE.
     */
    public final static String UMCHECKCODE = "checkCode";

    public static final String UMSYMBOL = "symbol";

    /**
     * pay_type uses underscore style, unlike the camelCase keys around it.
     */
    public static final String UMPAYTYPE = "pay_type";

    public static final String UMPASSWORD = "password";

    public static final String UMCODE = "code";

    /**
     * Same text as LASTID.
     */
    public static final String APPLISTLASTID = "lastId";

    public static final String GOODS = "goods";

    /**
     * payPwd is a separate key from PAYPSD's payPsd, though the two names are close.
     */
    public static final String PAYPWD = "payPwd";


    /**
     * 经纬度
     */
    public static final String LATITUDE = "latitude";
    /**
     * latitude and longitude are separate strings from LAT (lat) and LNG (lng), so the two pairs
     * cannot be swapped.
     */
    public static final String LONGITUDE = "longitude";


}
