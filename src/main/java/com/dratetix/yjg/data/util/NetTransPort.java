/*
 * Builds request parameter maps for a wallet and payment server and, in most methods, posts them
 * and turns the reply into a ResultBean. A typical method fills a HashMap, passing tokens,
 * passwords, wallet numbers and similar values through StringUtils.EncryptRSA. It then calls
 * setDefaultParametersByGFT to add Language, systemType and ver, sends the map with
 * HttpManager.HttpURLConnectionPost and hands the returned string to a matching Json2JavaAdapter
 * parser. Several methods stop after the defaults and return the map, so the caller sends it.
 * Instance methods are reached through the lazily created singleton from newInstance, while static
 * methods need no instance.
 */
package com.dratetix.yjg.data.util;

import android.content.Context;
import android.text.TextUtils;

import com.dratetix.yjg.net.manager.HttpManager;
import com.dratetix.yjg.util.StringUtils;
import com.or.common.bean.ResultBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 构建HTTP请求参数并发送
 *
 */
public class NetTransPort {

    /**
     * Set in the constructor from getApplicationContext(), so the shared instance keeps no
     * reference to the Activity or other short-lived context that was handed in.
     */
    private Context mContext;
    /**
     * Single shared instance, created on the first newInstance call. After that the constructor
     * never runs again, so the context passed to later calls is ignored.
     */
    private static NetTransPort mManager;

    /** 私有构造方法 */
    private NetTransPort(Context context) {
        // Takes the application context from whatever context is given. A null context throws
        // here, on the first newInstance call.
        this.mContext = context.getApplicationContext();
    }

    /**
     * 构建实体
     *
     * @param context
     * @return
     */
    public static NetTransPort newInstance(Context context) {
        // First check runs without locking, so once the instance exists, callers return at once
        // without taking the class lock.
        if (mManager == null) {
            synchronized (NetTransPort.class) {
                // Second check inside the lock. Two threads may both pass the outer test; only the
                // first to enter builds the instance, and the other finds it set and skips
                // creation.
                if (mManager == null) {
                    mManager = new NetTransPort(context);
                }
            }
        }
        // Every caller gets the same object, whichever context it supplied.
        return mManager;
    }

    /** 设置公共参数 */
    private static void setDefaultParametersByGFT(Map<String, String> params) {
        // Writes the three common keys into the caller's map in place. Callers run it after their
        // own puts, and HashMap.put replaces existing keys, so any earlier Language, systemType or
        // ver entry is overwritten by these values.
        if (null == params) {
            params = new HashMap<String, String>();
        }
        // 通信语言
        params.put("Language", StringUtils.setLanguageValue());
        // 系统类型，固定为1
        params.put("systemType", "1");
        // 版本号
        params.put("ver", "1");
    }

    /**
     * 用户登录接口
     *
     * @param gwNumber 手机号/积分钱包号
     * @param pwd      密码
     * @param iMei     手机SN号
     * @param isPush   是否推送
     * @param version  版本
     * @return Map<String, String> 请求参数
     */
    public Map<String, String> UserLogin(String gwNumber, String pwd, String iMei, String isPush,
                                         String version) {

        // Builds the login parameters without sending them; the caller posts the returned map.
        // Wallet number and password are encrypted, while MacCode, isPush and version go in plain
        // text.
        Map<String, String> map = new HashMap<>();
        // 手机号/积分钱包号
        map.put("GWnumber", StringUtils.EncryptRSA(gwNumber));
        // 登陆密码
        map.put("pwd", StringUtils.EncryptRSA(pwd));
        // 手机SN号
        map.put("MacCode", iMei);
        // 是否推送
        map.put("isPush", isPush);
        // This version key is separate from the ver key the defaults add below, so both reach the
        // server: version as the caller gave it and ver as "1".
        map.put("version", version);
        setDefaultParametersByGFT(map);

        return map;
    }

    /**
     * 退出登录
     */
    public static ResultBean loginOut(String gwNumber, String token){
        // Static, so logout needs no singleton. Both the wallet number and the token are encrypted
        // before the defaults are added.
        Map<String, String> map = new HashMap<>();
        // gw积分钱包号
        map.put("GWnumber", StringUtils.EncryptRSA(gwNumber));
        // token
        map.put("token", StringUtils.EncryptRSA(token));
        // The defaults go in after the specific keys, so the map posted below holds five entries:
        // GWnumber, token, Language, systemType and ver.
        setDefaultParametersByGFT(map);
        // 数据发送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//token/loginout", map);
        // 数据转换
        ResultBean rb = Json2JavaAdapter.getLoginoutCode(contentString);
        // Parsed with getLoginoutCode rather than the general getResultObject used by most payment
        // calls here.
        return rb;
    }

    // 重新绑定手机
    public ResultBean reBindPhone(String newPhone, String token, String gwNumber, String code) {
        Map<String, String> map = new HashMap<>();
        // 新手机号
        map.put("newPhone", StringUtils.EncryptRSA(newPhone));
        // GW用户登录令牌
        map.put("token", StringUtils.EncryptRSA(token));
        // GWnumber
        map.put("GWnumber", StringUtils.EncryptRSA(gwNumber));
        // 短信验证码
        map.put("code", StringUtils.EncryptRSA(code));
        // 版本号
        map.put("ver", "1");

        return null;
    }


    /**
     * 发送短信验证码
     *
     * @param phoneNum 手机号
     * @return
     */
    public ResultBean sendSMSCode(String phoneNum) {

        Map<String, String> map = new HashMap<>();
        // 手机号(加密)
        map.put("phone", StringUtils.EncryptRSA(phoneNum));
        // 版本号
        map.put("ver", "1");

        return null;
    }
    /**
     * 检查版本更新
     */
    public Map<String, String> checkVersionUpdate() {

        // Returns the map unsent. It carries appType "1" and the platform text under the key
        // version, and after the defaults also ver "1"; the two version-like keys do not clash.
        Map<String, String> map = new HashMap<>();
        // 应用类型
        map.put("appType", "1");
        // 平台
        map.put("version", "Android");
        setDefaultParametersByGFT(map);

        return map;
    }

    /**
     * Gw积分钱包号推荐人查询
     *
     * @param gwRecommend
     * @param gwReceive
     * @return
     */
    public ResultBean getRecommend(String gwRecommend, String gwReceive) {
        // 参数设置
        Map<String, String> map = new HashMap<>();
        // 加密
        map.put("GWRecommend", StringUtils.EncryptRSA(gwRecommend));
        // 加密
        map.put("GWReceive", StringUtils.EncryptRSA(gwReceive));

        // Both wallet numbers are encrypted before the defaults. The reply is parsed with
        // getResultObject and a second argument of 0, the same call most payment methods here use.
        setDefaultParametersByGFT(map);
        // 数据发送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//token/recommended", map);
        // 数据结构转换
        ResultBean rb = Json2JavaAdapter.getResultObject(contentString, 0);

        return rb;
    }

    /**
     * 人员基本信息查询接口
     *
     * @param token    token
     * @param gwNumber gw积分钱包号
     * @return
     */
    public ResultBean getUserInfo(String token, String gwNumber) {

        // The token and wallet number are encrypted. The reply goes to
        // Json2JavaAdapter.getUserInfo, whereas loginOld at the end of the class uses getUserInfo2
        // for its login reply.
        Map<String, String> map = new HashMap<>();
        // gw用户登陆令牌
        map.put("token", StringUtils.EncryptRSA(token));
        // gw钱包号
        map.put("GWnumber", StringUtils.EncryptRSA(gwNumber));
        setDefaultParametersByGFT(map);
        // 数据发送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//token/GetUserInfo", map);
        // 数据结构转换
        ResultBean rb = Json2JavaAdapter.getUserInfo(contentString);

        return rb;
    }

    /**
     * 校验码接口
     */
    public ResultBean getCheckCode(String gwNumber, String token) {
        // 参数设置
        Map<String, String> map = new HashMap<>();
        // 加密
        map.put("token", StringUtils.EncryptRSA(token));
        // 加密
        map.put("GWnumber", StringUtils.EncryptRSA(gwNumber));

        // Sends the same two encrypted keys as checkToken, but to a different endpoint. The reply
        // is parsed with getResultObject instead of getCommonResult.
        setDefaultParametersByGFT(map);
        // 数据发送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//token/CheckCode", map);
        // 数据结构转换
        ResultBean rb = Json2JavaAdapter.getResultObject(contentString, 0);

        return rb;
    }
    /**
     * Sets the payment password. The token, the current login password and the new payment
     * password are all encrypted, and the reply is parsed by getPauPwdResult rather than the
     * general result parser.
     */
    public ResultBean setPayPwd(String token, String pwd, String payPwd) {
        Map<String, String> map = new HashMap<>();
        //oauth令牌
        map.put("token", StringUtils.EncryptRSA(token));
        //登录密码
        map.put("pwd", StringUtils.EncryptRSA(pwd));
        //支付密码
        map.put("payPwd", StringUtils.EncryptRSA(payPwd));
        setDefaultParametersByGFT(map);
        // 数据传送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//token/SetPayPwd", map);
        // 数据转换
        ResultBean rb = Json2JavaAdapter.getPauPwdResult(contentString);

        return rb;
    }

    /**
     * 支付接口
     */
    public ResultBean doPay(String token, String payPwd, String gwNumber, String code,
                            String amount, String discount, String symbol, String sn, String recordType) {
        // Only token and payPwd are encrypted. The wallet number, order code, amount, discount,
        // symbol, SN and recordType go in plain text, unlike umPrepay and Prepay, which encrypt
        // every field they send.
        Map<String, String> map = new HashMap<>();
        // OAuth令牌
        map.put("token", StringUtils.EncryptRSA(token));
        // 用户支付密码
        map.put("payPwd", StringUtils.EncryptRSA(payPwd));
        // GW积分钱包号码
        map.put("GWnumber", gwNumber);
        // 订单号
        map.put("code", code);
        // 支付内容总计
        map.put("amount", amount);
        // 优惠活动编号
        map.put("discount", discount);
        // 货币种类
        map.put("symbol", symbol);
        // 手机硬件标示
        map.put("SN", sn);
        // 交易类型
        map.put("recordType", recordType);
        // The posted map has twelve entries: the nine argument keys plus Language, systemType and
        // ver.
        setDefaultParametersByGFT(map);
        // 数据传送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//token/pay", map);
        // 数据转换
        ResultBean rb = Json2JavaAdapter.getResultObject(contentString, 0);

        return rb;
    }
    /**
     * 支付接口(带商品信息)
     */
    public ResultBean doPay(String token, String payPwd, String gwNumber, String code,
                            String amount, String discount, String symbol, String sn, String recordType,
                            String goodsId, String goodsNum) {
        // Same request, endpoint and parser as the shorter doPay, with goodsId and goodsNum added
        // in plain text.
        Map<String, String> map = new HashMap<>();
        // OAuth令牌
        map.put("token", StringUtils.EncryptRSA(token));
        // 用户支付密码
        map.put("payPwd", StringUtils.EncryptRSA(payPwd));
        // GW积分钱包号码
        map.put("GWnumber", gwNumber);
        // 订单号
        map.put("code", code);
        // 支付内容总计
        map.put("amount", amount);
        // 优惠活动编号
        map.put("discount", discount);
        // 货币种类
        map.put("symbol", symbol);
        // 手机硬件标示
        map.put("SN", sn);
        // 交易类型
        map.put("recordType", recordType);
        map.put("goodsId", goodsId);
        map.put("goodsNum", goodsNum);
        setDefaultParametersByGFT(map);
        // 数据传送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//token/pay", map);
        // 数据转换
        ResultBean rb = Json2JavaAdapter.getResultObject(contentString, 0);

        return rb;
    }

    /**
     * 便民服务-手机充值接口
     */
    public ResultBean doPayRecharge(String code, String RechargePhone, String GWnumber, String token,
                                    String RechargeType, String RechargeID, String sn, String MobileTypeID, String payPwd,
                                    String recordType) {
        // Encrypts the order code, recharge phone, wallet number, token and payment password;
        // recharge type, denomination id, SN, operator id and recordType stay plain.
        // umPrepayGetOrder sends the same fields without payPwd to an order validation endpoint.
        Map<String, String> map = new HashMap<>();
        // 订单号
        map.put("code", StringUtils.EncryptRSA(code));
        // 充值手机号
        map.put("RechargePhone", StringUtils.EncryptRSA(RechargePhone));
        // gw积分钱包号
        map.put("GWnumber", StringUtils.EncryptRSA(GWnumber));
        // 支付token
        map.put("token", StringUtils.EncryptRSA(token));
        // 充值类型
        map.put("RechargeType", RechargeType);
        // 充值面额编号
        map.put("RechargeID", RechargeID);
        // 手机硬件标示
        map.put("SN", sn);
        // 手机运营商id
        map.put("MobileTypeID", MobileTypeID);
        // 支付密码
        map.put("payPwd", StringUtils.EncryptRSA(payPwd));
        // 交易类型
        map.put("recordType", recordType);
        setDefaultParametersByGFT(map);
        // 数据发送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//convenientService/MobileRecharge", map);
        // 转换
        ResultBean rb = Json2JavaAdapter.getResultObject(contentString, 0);

        return rb;
    }

    /**
     * 商品支付接口
     */
    public ResultBean doPayProduct(String token, String payPwd, String code,
                                   String amount, String discount, String symbol, String sn, String orderId, String recordType,
                                   String goodsId, String goodsNum, String deviceID) {
        // Unlike both doPay overloads, this sends no GWnumber, adds an encrypted orderId and posts
        // to a different host from the rest of the class. The token and payment password are
        // encrypted, and the order, amount and device fields stay plain.
        Map<String, String> map = new HashMap<>();
        // OAuth令牌
        map.put("token", StringUtils.EncryptRSA(token));
        // 用户支付密码
        map.put("payPwd", StringUtils.EncryptRSA(payPwd));
        // 订单号
        map.put("code", code);
        // 支付内容总计
        map.put("amount", amount);
        // 优惠活动编号
        map.put("discount", discount);
        // 货币种类
        map.put("symbol", symbol);
        // 手机硬件标示
        map.put("SN", sn);
        // 交易类型
        map.put("recordType", recordType);

        // orderId, goodsId and goodsNum are encrypted here, while the doPay overload with goods
        // sends goodsId and goodsNum in plain text.
        map.put("orderId", StringUtils.EncryptRSA(orderId));
        map.put("goodsId", StringUtils.EncryptRSA(goodsId));
        map.put("goodsNum", StringUtils.EncryptRSA(goodsNum));

        setDefaultParametersByGFT(map);
        // 数据传送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-two.example//cOrder/create", map);
        // 数据转换
        ResultBean rb = Json2JavaAdapter.getResultObject(contentString, 0);

        return rb;
    }

    /**
     * 支付GC交子币,欢乐GC交子币，欢乐GC支付商品
     */
    public ResultBean doSkuPay(String token, String payPwd, String gwNum, String orderId, String orderCode,
                               String amount, String symbol, String sn, String recordType, String freight) {
        // 参数集合
        Map<String, String> params = new HashMap<>();
        params.put("token", StringUtils.EncryptRSA(token));// token
        // The payment password is optional. When it is null or empty, the payPwd key is left out
        // of the map entirely, so the server receives no password field.
        if (payPwd != null && !"".equals(payPwd)) {
            params.put("payPwd", StringUtils.EncryptRSA(payPwd));//支付密码
        }
        // The wallet number is encrypted, and below it the order id travels under the key codeId
        // and the order number under code.
        params.put("GWnumber", StringUtils.EncryptRSA(gwNum));// gw号
        params.put("codeId", StringUtils.EncryptRSA(orderId));// 订单id
        params.put("code", StringUtils.EncryptRSA(orderCode));// 订单号
        params.put("amount", StringUtils.EncryptRSA(amount));// 总计
        // symbol, SN and recordType stay plain, while amount and freight are encrypted like the
        // identifiers above.
        params.put("symbol", symbol);// symbol
        params.put("SN", sn);// 手机硬件标示
        params.put("recordType", recordType);// 支付标识
        params.put("freight", StringUtils.EncryptRSA(freight));
        // 设置默认值
        setDefaultParametersByGFT(params);
        // 发送参数
        String PayResultStr = HttpManager.HttpURLConnectionPost("http://service-one.example//SkuPay/pointPay", params);
        // 转换
        ResultBean rb = Json2JavaAdapter.getResultObject(PayResultStr, 0);

        return rb;
    }

    /**
     * 校验token是否有效
     *
     * @param gwNumber
     * @param token
     */
    public ResultBean checkToken(String gwNumber, String token) {

        // Sends the encrypted wallet number and token and parses the reply with getCommonResult,
        // the same parser used by SetSmsRead and by the WeChat and UnionPay result checks.
        Map<String, String> map = new HashMap<>();
        // GW积分钱包号
        map.put("GWnumber", StringUtils.EncryptRSA(gwNumber));
        // token
        map.put("token", StringUtils.EncryptRSA(token));
        setDefaultParametersByGFT(map);
        // 数据发送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//token/CheckToken", map);
        // 数据转换
        ResultBean rb = Json2JavaAdapter.getCommonResult(contentString);

        return rb;
    }

    // u盟预支付金额
    public ResultBean umPrepay(String gwNumber, String token, String amount, String symbol, String SN,
                               String recordType, String code) {

        // Every argument is encrypted, symbol, SN and recordType included, in contrast to doPay,
        // which sends those in plain text.
        Map<String, String> map = new HashMap<String, String>();
        // 订单所属用户
        map.put("GWnumber", StringUtils.EncryptRSA(gwNumber));
        // token
        map.put("token", StringUtils.EncryptRSA(token));
        // 充值内容总计
        map.put("amount", StringUtils.EncryptRSA(amount));
        // 货币类型
        map.put("symbol", StringUtils.EncryptRSA(symbol));
        // 手机硬件编号
        map.put("SN", StringUtils.EncryptRSA(SN));
        // 操作类型
        map.put("recordType", StringUtils.EncryptRSA(recordType));
        // 订单号
        map.put("code", StringUtils.EncryptRSA(code));


        // Both umPrepay overloads post to the same endpoint and parse with getResultObject(…, 0).
        // This one sends seven argument keys plus the three defaults.
        setDefaultParametersByGFT(map);
        // 数据发送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//umpay/Umprepay", map);
        // 转换
        ResultBean rb = Json2JavaAdapter.getResultObject(contentString, 0);

        return rb;
    }

    // 预支付金额(带商品信息)
    public ResultBean umPrepay(String gwNumber, String token, String amount, String symbol, String SN,
                               String recordType, String code, String goodsId, String goodsNum) {

        // Same as the shorter umPrepay with encrypted goodsId and goodsNum added, giving nine
        // argument keys plus the defaults.
        Map<String, String> map = new HashMap<String, String>();
        // 订单所属用户
        map.put("GWnumber", StringUtils.EncryptRSA(gwNumber));
        // token
        map.put("token", StringUtils.EncryptRSA(token));
        // 充值内容总计
        map.put("amount", StringUtils.EncryptRSA(amount));
        // 货币类型
        map.put("symbol", StringUtils.EncryptRSA(symbol));
        // 手机硬件编号
        map.put("SN", StringUtils.EncryptRSA(SN));
        // 操作类型
        map.put("recordType", StringUtils.EncryptRSA(recordType));
        // 订单号
        map.put("code", StringUtils.EncryptRSA(code));
        // 商品id
        map.put("goodsId", StringUtils.EncryptRSA(goodsId));
        // 商品数量
        map.put("goodsNum", StringUtils.EncryptRSA(goodsNum));


        setDefaultParametersByGFT(map);
        // 数据发送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//umpay/Umprepay", map);
        // 转换
        ResultBean rb = Json2JavaAdapter.getResultObject(contentString, 0);

        return rb;
    }

    //u盟获取订单号，返回：支付通道
    public ResultBean umPrepayGetOrder(String code, String RechargePhone, String GWnumber, String token,
                                       String RechargeType, String RechargeID, String sn, String MobileTypeID, String recordType) {
        // Mirrors doPayRecharge without a payment password: the same five identifiers are
        // encrypted and the recharge details stay plain. The reply goes through getUmPrepayOrder
        // rather than getResultObject.
        Map<String, String> map = new HashMap<>();
        // 订单号
        map.put("code", StringUtils.EncryptRSA(code));
        // 充值手机号
        map.put("RechargePhone", StringUtils.EncryptRSA(RechargePhone));
        // gw积分钱包号
        map.put("GWnumber", StringUtils.EncryptRSA(GWnumber));
        // 支付token
        map.put("token", StringUtils.EncryptRSA(token));
        // 充值类型
        map.put("RechargeType", RechargeType);
        // 充值面额编号
        map.put("RechargeID", RechargeID);
        // 手机硬件标示
        map.put("SN", sn);
        // 手机运营商id
        map.put("MobileTypeID", MobileTypeID);
        // 交易类型
        map.put("recordType", recordType);
        setDefaultParametersByGFT(map);
        // 数据发送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//convenientService/orderValidation", map);
        // 转换
        ResultBean rb = Json2JavaAdapter.getUmPrepayOrder(contentString);

        return rb;
    }

    //注册时效验手机号
    public ResultBean checkRegisterNum(String phone, String type) {

        // Both phone and type are encrypted, and the reply uses the general getResultObject parser
        // with 0.
        Map<String, String> map = new HashMap<>();
        // 手机号
        map.put("phone", StringUtils.EncryptRSA(phone));
        // 类型
        map.put("type", StringUtils.EncryptRSA(type));
        setDefaultParametersByGFT(map);
        // 数据发送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//token/Sendcode", map);
        // 转换
        ResultBean rb = Json2JavaAdapter.getResultObject(contentString, 0);

        return rb;
    }

    //获取银行卡支付的结果
    public ResultBean submitPay(String gwNumber, String token, String orderId, String tradeNo, String checkCode,
                                String payPwd, String userPayAgreementId) {
        // All seven arguments are encrypted before the defaults are added, including the trade
        // number, the verification code and the user payment agreement id.
        Map<String, String> map = new HashMap<>();
        // gw积分钱包号
        map.put("GWnumber", StringUtils.EncryptRSA(gwNumber));
        // token
        map.put("token", StringUtils.EncryptRSA(token));
        // 订单号
        map.put("orderId", StringUtils.EncryptRSA(orderId));
        // 交易流水号
        map.put("tradeNo", StringUtils.EncryptRSA(tradeNo));
        // 验证码
        map.put("checkCode", StringUtils.EncryptRSA(checkCode));
        // 支付密码
        map.put("payPwd", StringUtils.EncryptRSA(payPwd));
        // 用户支付协议编号
        map.put("userPayAgreementId", StringUtils.EncryptRSA(userPayAgreementId));

        setDefaultParametersByGFT(map);
        //数据发送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//umpay/submitPay", map);
        //数据转换
        ResultBean rb = Json2JavaAdapter.getResultObject(contentString, 0);

        return rb;
    }

    //向服务端发送订单查询请求
    public ResultBean checkOrderToPay(String orderId, String tradeNo) {
        // Sends no token or wallet number. The encrypted order id and trade number plus the
        // defaults make up the whole request.
        Map<String, String> map = new HashMap<>();
        // 订单号
        map.put("orderId", StringUtils.EncryptRSA(orderId));
        // 流水号
        map.put("tradeNo", StringUtils.EncryptRSA(tradeNo));
        setDefaultParametersByGFT(map);
        // 数据发送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//Umpay/CheckOrderToPay", map);
        // 转换
        ResultBean rb = Json2JavaAdapter.getResultObject(contentString, 0);

        return rb;
    }

    //注册
    public ResultBean UserRegister(String phone, String pwd, String checkCode,
                                   String recommend) {
        //参数

        Map<String, String> map = new HashMap<String, String>();
        // 手机号
        map.put("phone", StringUtils.EncryptRSA(phone));
        // 密码
        map.put("pwd", StringUtils.EncryptRSA(pwd));
        // 验证码(必填)
        map.put("checkCode", StringUtils.EncryptRSA(checkCode));
        // Only an empty string leaves reGWnumber out. Any other value, null included, is passed to
        // EncryptRSA and sent.
        if (!"".equals(recommend)) {
            // 推荐人(非必填)
            map.put("reGWnumber", StringUtils.EncryptRSA(recommend));
        }
        setDefaultParametersByGFT(map);
        // 数据发送
        String PayResultStr = HttpManager.HttpURLConnectionPost("http://service-one.example//member/CreateUser", map);
        // 转换
        ResultBean rb = Json2JavaAdapter.getResultObject(PayResultStr, 0);

        return rb;
    }

    /**
     * 线下app列表
     *
     * @param token      token号
     * @param systemType 系统类型
     * @param mLastId    最后id
     * @param type       类型
     */
    public static ResultBean getAppList(String token, String systemType, String mLastId, String type) {
        // The token is encrypted, but lastId and type are sent as given.
        Map<String, String> map = new HashMap<>();
        // token
        map.put("token", StringUtils.EncryptRSA(token));
        // 最后id (第一次是0)
        map.put("lastId", mLastId);
        // 需要获取的类型
        map.put("type", type);
        setDefaultParametersByGFT(map);

        // 数据发送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//token/OfflineApplist", map);
        // 数据转换
        ResultBean rb = Json2JavaAdapter.getOfflineApplist(contentString);

        return rb;
    }

    /**
     * 获取商家短信列表
     *
     * @param token    token号
     * @param GWNumber 商家编号
     * @param mLastId  最后一条索引
     * @return
     */
    public static ResultBean getSmsList(String token, String GWNumber, String mLastId) {
        // Here lastId is encrypted, unlike getAppList, which sends its lastId in plain text; the
        // merchant number is encrypted as well.
        Map<String, String> map = new HashMap<>();
        // 手机令牌
        map.put("token", StringUtils.EncryptRSA(token));
        // 商家编号
        map.put("GWnumber", StringUtils.EncryptRSA(GWNumber));
        // 最后一条id
        map.put("lastId", StringUtils.EncryptRSA(mLastId));

        setDefaultParametersByGFT(map);
        //发送数据
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//message/smslist", map);
        //转换数据
        ResultBean rb = Json2JavaAdapter.getSmsListData(contentString);

        return rb;
    }

    /**
     * 在线购物支付
     *
     * @param gwNumber   支付者积分钱包号
     * @param token      支付者token
     * @param amount     支付内容总计
     * @param symbol     货币类型
     * @param SN         手机硬件编号
     * @param recordType 交易类型
     * @param code       商家的订单号
     * @return 预支付订单结果
     */
    public ResultBean Prepay(String gwNumber, String token, String amount, String symbol, String SN,
                             String recordType, String code) {
        //参数
        Map<String, String> map = new HashMap<>();
        // 支付者积分钱包号
        map.put("GWnumber", StringUtils.EncryptRSA(gwNumber));
        // 支付者token
        map.put("token", StringUtils.EncryptRSA(token));
        // 支付内容总计
        map.put("amount", StringUtils.EncryptRSA(amount));
        // 货币类型
        map.put("symbol", StringUtils.EncryptRSA(symbol));
        // 手机硬件编号
        map.put("SN", StringUtils.EncryptRSA(SN));
        // 交易类型
        map.put("recordType", StringUtils.EncryptRSA(recordType));
        // 商家的订单号
        map.put("code", StringUtils.EncryptRSA(code));


        // Same field set and encryption as the shorter umPrepay, but posted to the order prepay
        // endpoint and parsed with getPayOrder.
        setDefaultParametersByGFT(map);
        // 发送数据
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//order/Prepay", map);
        // 数据转换
        ResultBean rb = Json2JavaAdapter.getPayOrder(contentString);

        return rb;
    }


    /**
     * 预支付(带积分抵扣)
     */
    public ResultBean Prepay(String gwNumber, String token, String amount, String symbol, String SN,
                             String recordType, String code, double pointAmount, String payPsd) {
        //参数
        Map<String, String> map = new HashMap<>();
        // 支付者积分钱包号
        map.put("GWnumber", StringUtils.EncryptRSA(gwNumber));
        // 支付者token
        map.put("token", StringUtils.EncryptRSA(token));
        // 总金额
        map.put("amount", StringUtils.EncryptRSA(amount));
        // 货币类型
        map.put("symbol", StringUtils.EncryptRSA(symbol));
        // 手机硬件编号
        map.put("SN", StringUtils.EncryptRSA(SN));
        // 交易类型
        map.put("recordType", StringUtils.EncryptRSA(recordType));
        // 商家的订单号
        map.put("code", StringUtils.EncryptRSA(code));
        // 积分金额
        map.put("pointAmount", StringUtils.EncryptRSA(String.valueOf(pointAmount)));
        // 支付密码
        map.put("payPsd", StringUtils.EncryptRSA(payPsd));

        // pointAmount is turned into text with String.valueOf before encryption, so 5 becomes
        // "5.0", 0.1 becomes "0.1", and values of ten million or more take exponent form such as
        // "1.0E7". The password goes under payPsd here, not payPwd. Both Prepay overloads share
        // endpoint and parser.
        setDefaultParametersByGFT(map);
        // 发送数据
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//order/Prepay", map);
        // 数据转换
        ResultBean rb = Json2JavaAdapter.getPayOrder(contentString);

        return rb;
    }

    /**
     * 登入忘记密码
     * @param phoneNum 手机号
     * @param password 登入密码
     * @param code     手机验证码
     * @param gwNum    积分钱包号
     */
    public ResultBean ResetLoginPwd(String phoneNum, String password, String code, String gwNum){
        //参数
        Map<String, String> map = new HashMap<>();
        // 手机号
        map.put("phone", StringUtils.EncryptRSA(phoneNum));
        // Password and verification code are always encrypted.
        map.put("pwd", StringUtils.EncryptRSA(password));
        map.put("checkCode", StringUtils.EncryptRSA(code));
        // The wallet number is optional. Null or empty leaves GWnumber out, so the request can
        // carry only phone, password and code.
        if (gwNum != null && !"".equals(gwNum)){
            map.put("GWnumber", StringUtils.EncryptRSA(gwNum));
        }
        setDefaultParametersByGFT(map);
        // 数据发送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//member/SetLoginPwd", map);
        // 数据解析
        ResultBean rb = Json2JavaAdapter.getResetPwd(contentString);

        return rb;
    }

    //将短信的状态设置为已读
    public static ResultBean SetSmsRead(String GWNumber, String smsId, String token) {
        // Static; marks one message read by its encrypted id, together with the encrypted merchant
        // number and token, and parses the reply through getCommonResult.
        Map<String, String> map = new HashMap<>();
        // 商家编号
        map.put("GWnumber", StringUtils.EncryptRSA(GWNumber));
        map.put("smsId", StringUtils.EncryptRSA(smsId));
        map.put("token", StringUtils.EncryptRSA(token));

        setDefaultParametersByGFT(map);
        // 数据发送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//message/smsread", map);
        // 数据转换
        ResultBean rb = Json2JavaAdapter.getCommonResult(contentString);

        return rb;
    }

    /** 获取附近门店 */
    public static Map<String, String> getGwOverlay(String lng, String lat, String limit, String range) {
        // Returns the map unsent, with longitude, latitude, limit and range as plain text, no
        // token, and the defaults added.
        Map<String, String> params = new HashMap<>();
        params.put("longitude", lng);// 经度
        params.put("latitude", lat);// 纬度
        params.put("limit", limit);// 获取条数
        params.put("range", range);// 读取范围
        setDefaultParametersByGFT(params);

        return params;
    }

    /**
     * 支付GW订单转成交易号
     */
    public ResultBean payGetTradeNo(String orderNum, String amount, String symbol, String token, String GWnumber,
                                    String exten, String callback, String remark, String platform) {
        // Delegates with an empty subject. The subject check in the full overload then skips it,
        // so no subject key is sent.
        return payGetTradeNo(orderNum, amount, symbol, token, GWnumber, exten, callback, "", remark, platform);
    }

    /**
     * 支付GW订单转成交易号，按支付平台区分接口
     */
    public ResultBean payGetTradeNo(String orderNum, String amount, String symbol, String token, String GWnumber,
                                    String exten, String callback, String subject, String remark, String platform) {
        // Order number, amount, token and merchant wallet number are encrypted, and symbol is
        // plain. The four optional fields below are also plain and are added only when they are
        // non-null and non-empty.
        Map<String, String> map = new HashMap<>();
        // 订单号
        map.put("orderNum", StringUtils.EncryptRSA(orderNum));
        // 支付内容总计
        map.put("amount", StringUtils.EncryptRSA(amount));
        // 货币种类
        map.put("symbol", symbol);
        // 手机OAuth令牌
        map.put("token", StringUtils.EncryptRSA(token));
        // 商家GW积分钱包号码
        map.put("GWnumber", StringUtils.EncryptRSA(GWnumber));
        // 回调URL
        if (callback != null && !"".equals(callback)) {
            map.put("callback", callback);
        }
        // 扩展参数
        if (exten != null && !"".equals(exten)) {
            map.put("exten", exten);
        }
        //商品名称
        if (subject != null && !"".equals(subject)) {
            map.put("subject", subject);
        }
        // 商品描述
        if (remark != null && !"".equals(remark)) {
            map.put("remark", remark);
        }

        // 设置统一参数
        setDefaultParametersByGFT(map);

        // The branch is chosen by exact match on platform. UNION_PAY and WX_PAY each post the same
        // map to their own endpoint. Any other value, null included, skips the network and feeds
        // getGWTradeNo a built-in reply with resultCode "0" and actionType ConnectException.
        String contentString;
        // 区分支付类型
        if (TextUtils.equals(platform, "UNION_PAY")) {
            contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//unionPay/GetTradeNo", map);
        } else if (TextUtils.equals(platform, "WX_PAY")) {
            contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//weiXinPay/unifiedorder", map);
        } else {
            // 错误参数
            contentString = "{\"Response\":{\"resultCode\":\"0\",\"resultDesc\":\"Information error\"},\"actionType\":\"ConnectException\"}";
        }

        // 交易号封装
        ResultBean rb = Json2JavaAdapter.getGWTradeNo(contentString);

        return rb;
    }

    /** 获取支付列表 */
    public static ResultBean getPayMethodList() {
        // 作为扩展参数
        Map<String, String> params = new HashMap<>();
        // The request body is only the three default keys; no token or user data is sent.
        setDefaultParametersByGFT(params);
        // 数据发送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//setting/payMentlist", params);
        // 返回数据转换
        ResultBean result = Json2JavaAdapter.getPaymentList(contentString);

        return result;
    }

    /**
     * 获取首页GridView功能
     */
    public static ResultBean getMainGridView() {
        // 作为扩展参数
        Map<String, String> map = new HashMap<>();
        // Like getPayMethodList, this posts a map of defaults only, here to the menu endpoint, and
        // parses the reply with getMainGridView.
        setDefaultParametersByGFT(map);
        // 数据发送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//setting/getMenu", map);
        // 数据转换
        ResultBean rb = Json2JavaAdapter.getMainGridView(contentString);

        return rb;
    }

    //获取积分余额GC交子币
    public static ResultBean getSkuUserBalance(String token, String gwNumber) {
        // 参数设置
        Map<String, String> map = new HashMap<>();
        // Token and wallet number are both encrypted before the defaults are added.
        map.put("token", StringUtils.EncryptRSA(token));// token
        map.put("GWnumber", StringUtils.EncryptRSA(gwNumber));
        // 初始化统一参数
        setDefaultParametersByGFT(map);
        // 数据发送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//skuPay/GetBalance", map);
        // 数据转换
        ResultBean rb = Json2JavaAdapter.getSkuUserBalance(contentString);

        return rb;
    }

    //向服务端验证是否支付成功
    public ResultBean wxPayResult(String gwNumber, String token, String orderNum, String percent, String first_consume) {
        // percent and first_consume must be non-null, since isEmpty() is called on them directly.
        // An empty string leaves that key out, and a non-empty first_consume is sent encrypted
        // under the key first.
        Map<String, String> map = new HashMap<>();

        // token
        map.put("token", StringUtils.EncryptRSA(token));
        // 积分钱包号
        map.put("GWnumber", StringUtils.EncryptRSA(gwNumber));
        // 订单号
        map.put("orderNum", StringUtils.EncryptRSA(orderNum));
        // 活動
        if (!percent.isEmpty()) {
            map.put("percent", StringUtils.EncryptRSA(percent));
        }
        if (!first_consume.isEmpty()) {
            map.put("first", StringUtils.EncryptRSA(first_consume));
        }

        // 初始化统一参数
        setDefaultParametersByGFT(map);
        // 数据发送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//weiXinPay/checkOrder", map);
        // 数据转换
        ResultBean rb = Json2JavaAdapter.getCommonResult(contentString);

        return rb;
    }

    //向服务器验证银联支付是否成功
    public ResultBean unionPayResult(String gwNumber, String token, String orderNum, String txnTime, String percent, String first_consume) {
        // Same as wxPayResult plus an encrypted txnTime, with the same non-null requirement on
        // percent and first_consume. It posts to the UnionPay check endpoint and parses the reply
        // with getCommonResult.
        Map<String, String> map = new HashMap<>();

        // token
        map.put("token", StringUtils.EncryptRSA(token));
        // 积分钱包号
        map.put("GWnumber", StringUtils.EncryptRSA(gwNumber));
        // 订单号
        map.put("orderNum", StringUtils.EncryptRSA(orderNum));
        // 交易时间
        map.put("txnTime", StringUtils.EncryptRSA(txnTime));
        if (!percent.isEmpty()) {
            map.put("percent", StringUtils.EncryptRSA(percent));
        }
        if (!first_consume.isEmpty()) {
            map.put("first", StringUtils.EncryptRSA(first_consume));
        }

        // 初始化统一参数
        setDefaultParametersByGFT(map);
        // 数据发送
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example/unionPay/checkOrder", map);
        // 数据转换
        ResultBean rb = Json2JavaAdapter.getCommonResult(contentString);
        return rb;
    }

    //获取充值，便民的服务列表
    public static ResultBean getRechargePhoneList(String token) {
        // 作为扩展参数
        Map<String, String> map = new HashMap<>();

        map.put("token", StringUtils.EncryptRSA(token));
        setDefaultParametersByGFT(map);

        String contentString = "";
        // 返回数据转换
        ResultBean result = Json2JavaAdapter.getRechargePhoneList(contentString);

        return result;
    }


    // 获取亿分子AccessToken
    public static ResultBean getYifenziResult(String token, String gwNumber) {
        // 参数设置
        Map<String, String> params = new HashMap<>();
        // 加密
        params.put("token", StringUtils.EncryptRSA(token));
        // 加密
        params.put("GWnumber", StringUtils.EncryptRSA(gwNumber));

        // Token and wallet number are encrypted, and the reply is parsed by
        // getAccessTokenOfYifenzi.
        setDefaultParametersByGFT(params);

        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example/yifenzi/getAccessToken", params);

        ResultBean result = Json2JavaAdapter.getAccessTokenOfYifenzi(contentString);

        return result;
    }


    /**
     * 获取消费记录标识
     *
     * @param token
     * @param gwNumber
     * @return
     */
    public static Map<String, String> getConsumptionFlags(String token, String gwNumber) {
        // 参数设置
        Map<String, String> params = new HashMap<>();
        // OAuth令牌
        params.put("token", StringUtils.EncryptRSA(token));
        // GW积分钱包号
        params.put("GWnumber", StringUtils.EncryptRSA(gwNumber));
        // Returns the map unsent: the encrypted token and wallet number plus the defaults.
        setDefaultParametersByGFT(params);
        return params;
    }

    /**
     * 获取两个不同类型的http接口的消费记录
     *
     * @param token
     * @param gwNumber
     * @param page
     * @param flag
     * @param url
     * @return
     */
    public static ResultBean getConsumptionRecords(String token, String gwNumber, int page, String flag, String url) {

        // 参数设置
        Map<String, String> params = new HashMap<>();
        // flag "0" selects the first layout: the token in plain text plus orderType "0", with no
        // wallet number. Any other flag, null included, sends the encrypted token and wallet
        // number instead.
        if (TextUtils.equals("0", flag)) {
            // OAuth令牌
            params.put("token", token);
            // 标识
            params.put("orderType", "0");

        } else {
            // OAuth令牌
            params.put("token", StringUtils.EncryptRSA(token));
            // GW积分钱包号
            params.put("GWnumber", StringUtils.EncryptRSA(gwNumber));
        }
        // 消费记录开始页
        params.put("page", String.valueOf(page));
        // 消费记录标识
        params.put("flag", flag);
        // 初始化参数
        setDefaultParametersByGFT(params);

        // The url comes from the caller rather than being fixed here. Both branches add page and
        // flag, so page 2 with flag "0" gives token, orderType="0", page="2", flag="0" and the
        // defaults.
        String contentString = HttpManager.HttpURLConnectionPost(url, params);

        ResultBean result;
        // 数据解析
        if (TextUtils.equals("0", flag)) {
            // Replies for flag "0" go to getSKUConsumptionRecords and all others to
            // getTokenConsumptionRecords, the same test that chose how the map was built.
            result = Json2JavaAdapter.getSKUConsumptionRecords(contentString);
        } else {
            result = Json2JavaAdapter.getTokenConsumptionRecords(contentString);
        }

        return result;

    }

    //【无密支付】获取可设置的无密支付列表
    public static ResultBean getAmountFreeList(String token,
                                               String gwNumber) {
        // 参数集合
        Map<String, String> params = new HashMap<>();
        // OAuth令牌
        params.put("token", StringUtils.EncryptRSA(token));
        // 积分钱包号
        params.put("GWnumber", StringUtils.EncryptRSA(gwNumber));

        // Sends only the encrypted token and wallet number with the defaults; the reply goes
        // through getAmountFreeList.
        setDefaultParametersByGFT(params);
        // 发送数据
        String contentstring = HttpManager.HttpURLConnectionPost("http://service-one.example//nopwdPayLimit/GetLimitList", params);
        // 转换
        ResultBean rb2 = Json2JavaAdapter.getAmountFreeList(contentstring);

        return rb2;
    }

    //【无密支付】设置无密支付限额
    public static ResultBean setLimit(String token, String gwNumber,
                                      String nopwdPayLimitId, String passWord) {
        // 参数集合
        Map<String, String> params = new HashMap<>();
        // OAuth令牌
        params.put("token", StringUtils.EncryptRSA(token));
        // 积分钱包号
        params.put("GWnumber", StringUtils.EncryptRSA(gwNumber));
        // 所选择的无密支付列表编号
        params.put("nopwdPayLimitId", StringUtils.EncryptRSA(nopwdPayLimitId));
        // 用户的支付密码
        params.put("passWord", StringUtils.EncryptRSA(passWord));

        // All four arguments are encrypted. The chosen limit is identified by nopwdPayLimitId, and
        // the payment password is sent under passWord; the reply goes through getLimitResult.
        setDefaultParametersByGFT(params);
        // 发送数据
        String contentstring = HttpManager.HttpURLConnectionPost("http://service-one.example//nopwdPayLimit/SetLimit", params);


        // 转换
        ResultBean rb = Json2JavaAdapter.getLimitResult(contentstring);

        return rb;
    }

    /** 预支付请求参数 */
    public static Map<String, String> ghtPrePay(String orderNum, String amount, String symbol, String token,
                                                String gwNumber, String channel, String exten, String remark) {

        // Returns the map unsent. Order number, amount, token and wallet number are encrypted,
        // while symbol, channel, exten and remark are plain. exten and remark are put even when
        // null or empty, unlike payGetTradeNo, which skips them.
        Map<String, String> params = new HashMap<>();
        // 订单号
        params.put("orderNum", StringUtils.EncryptRSA(orderNum));
        // 支付内容总计
        params.put("amount", StringUtils.EncryptRSA(amount));
        // 货币种类
        params.put("symbol", symbol);
        // 手机OAuth令牌
        params.put("token", StringUtils.EncryptRSA(token));
        // 商家GW积分钱包号码
        params.put("GWnumber", StringUtils.EncryptRSA(gwNumber));
        // 支付渠道代码
        params.put("channel", channel);
        // 扩展参数
        params.put("exten", exten);
        // 商品描述
        params.put("remark", remark);

        setDefaultParametersByGFT(params);

        return params;
    }

    /**
     * Builds, without sending, the map for checking a payment result. Order number, token, wallet
     * number and channel are encrypted, and percent and isFirst are added only when non-null and
     * non-empty, isFirst under the key first.
     */
    public static Map<String, String> ghtCheckPayResult(String orderNum, String token,
                                                        String gwNumber, String channel, String isFirst, String percent) {
        Map<String, String> params = new HashMap<>();
        // 订单号
        params.put("orderNum", StringUtils.EncryptRSA(orderNum));
        // 手机OAuth令牌
        params.put("token", StringUtils.EncryptRSA(token));
        // 商家GW积分钱包号码
        params.put("GWnumber", StringUtils.EncryptRSA(gwNumber));
        // 支付渠道代码
        params.put("channel", StringUtils.EncryptRSA(channel));
        // 折扣
        if (percent != null && !percent.isEmpty()) {
            params.put("percent", StringUtils.EncryptRSA(percent));
        }
        // 首次消费
        if (isFirst != null && !isFirst.isEmpty()) {
            params.put("first", StringUtils.EncryptRSA(isFirst));
        }

        setDefaultParametersByGFT(params);

        return params;
    }

    /**
     * Returns an unsent map whose token is kept in plain text, unlike most maps here, plus the
     * defaults.
     */
    public static Map<String, String> getSkuServerCode(String token) {
        Map<String, String> params = new HashMap<>();
        // token
        params.put("token", token);
        setDefaultParametersByGFT(params);
        return params;
    }

    /**
     * The caller must pass a non-null map. The defaults are written straight into it, so the
     * caller's map keeps Language, systemType and ver afterwards. It is then posted to the login
     * endpoint and the reply is parsed with getUserInfo2.
     */
    public static ResultBean loginOld(Map<String, String> mapsOld){
        setDefaultParametersByGFT(mapsOld);
        String contentString = HttpManager.HttpURLConnectionPost("http://service-one.example//token/login", mapsOld);
        // 数据结构转换
        ResultBean rb = Json2JavaAdapter.getUserInfo2(contentString);
        return rb;
    }
}
