/*
 * Builds the form parameters for a payment service's HTTP endpoints and, for most of them, posts
 * them and turns the reply into a ResultBean. Each request method fills a fresh HashMap and passes
 * identifying and amount fields through StringUtils.EncryptRSA. It then calls
 * setDefaultParametersByGFT to add the language, systemType and ver fields, sends the map with
 * HttpManager.HttpURLConnectionPost, and has a Json2JavaAdapter method parse the returned string.
 * ghtPrePay and ghtCheckPayResult stop once the map is built and return it for the caller to send.
 * The shared instance comes from newInstance; getPayMethodList and the two ght methods are static
 * and need no instance.
 */
package com.bellavio.microbusiness.data.util;

import android.content.Context;
import android.text.TextUtils;

import com.bellavio.microbusiness.test.HttpManager;
import com.dratetix.yjg.util.StringUtils;
import com.or.common.bean.ResultBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 功 能: 网络信息传输接口
 */
public class NetTransPort {
    /**
     * Process-wide instance, created lazily by newInstance and kept for the life of the class.
     */
    private static NetTransPort mManager;
    private Context mContext;

    private NetTransPort(Context context) {
        // Keeps the application context rather than the one passed in, so the singleton holds no
        // reference to a short-lived Activity.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each building one.
     * The context passed on any later call is ignored.
     */
    public static NetTransPort newInstance(Context context) {
        if (mManager == null) {
            synchronized (NetTransPort.class) {
                if (mManager == null) {
                    mManager = new NetTransPort(context);
                }
            }
        }
        return mManager;
    }

    /**
     * 设置默认参数
     *
     * @param maps map type
     */
    private static void setDefaultParametersByGFT(Map<String, String> maps) {
        if (maps == null) {
            maps = new HashMap<String, String>();
        }
        // These three keys are added after the caller's own fields, so they overwrite any entry
        // with the same name. They are sent as plain text.
        maps.put("Language", StringUtils.setLanguageValue());
        maps.put("systemType", "1");
        maps.put("ver", "1");

    }

    /**
     * 获 取 用 户 信 息
     *
     * @param token  String
     * @param gwtNum String
     * @return ResultBean
     */
    public ResultBean getUserInfo(String token, String gwtNum) {
        // Both the token and the user number are encrypted before sending, and the reply is parsed
        // by the user-info adapter.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", StringUtils.EncryptRSA(token));
        maps.put("GWnumber", StringUtils.EncryptRSA(gwtNum));
        setDefaultParametersByGFT(maps);
        String result = HttpManager.HttpURLConnectionPost("https://pay-api.example//token/GetUserInfo", maps);
        return Json2JavaAdapter.getUserInfo(result);
    }

    /**
     * 设置用户支付密码
     *
     * @param token  String
     * @param gwtKey String
     * @param payPwd String
     * @return ResultBean
     */
    public ResultBean setPayPwd(String token, String gwtKey, String payPwd) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", StringUtils.EncryptRSA(token));
        // gwtKey goes out under the key pwd, next to the new payPwd, and all three values are
        // encrypted.
        maps.put("pwd", StringUtils.EncryptRSA(gwtKey));
        maps.put("payPwd", StringUtils.EncryptRSA(payPwd));
        setDefaultParametersByGFT(maps);
        String result = HttpManager.HttpURLConnectionPost("https://pay-api.example//token/SetPayPwd", maps);
        return Json2JavaAdapter.getPauPwdResult(result);
    }


    /**
     * 获取钱圩流水号
     *
     * @param orderNum String
     * @param amount   String
     * @param symbol   String
     * @param token    String
     * @param gwNum    String
     * @param callback String
     * @param ext      String
     * @param remark   String
     * @return ResultBean
     */
    public ResultBean payGetTradeNo(String orderNum, String amount, String symbol, String token, String gwNum, String ext, String callback, String remark, String platform) {
        // Delegates with an empty subject, which the full overload then leaves out of the request;
        // ext and callback keep the same positions in both signatures.
        return payGetTradeNo(orderNum, amount, symbol, token, gwNum, ext, callback, "", remark, platform);
    }

    /**
     * 获取钱圩流水号
     *
     * @param orderNum String
     * @param amount   String
     * @param symbol   String
     * @param token    String
     * @param gwNum    String
     * @param callback String
     * @param ext      String
     * @param subject  String
     * @param remark   String
     * @return ResultBean
     */
    public ResultBean payGetTradeNo(String orderNum, String amount, String symbol, String token,
                                    String gwNum, String ext, String callback, String subject, String remark, String platform) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("orderNum", StringUtils.EncryptRSA(orderNum));
        maps.put("amount", StringUtils.EncryptRSA(amount));
        // symbol is sent unencrypted, unlike the other required fields.
        maps.put("symbol", symbol);
        maps.put("token", StringUtils.EncryptRSA(token));
        maps.put("GWnumber", StringUtils.EncryptRSA(gwNum));
        // Optional fields are added only when they are non-null and non-empty, and they are sent
        // unencrypted; ext goes out under the key exten.
        if (callback != null && !"".equals(callback)) maps.put("callback", callback);
        if (ext != null && !"".equals(ext)) maps.put("exten", ext);
        if (subject != null && !"".equals(subject)) maps.put("subject", subject);
        if (remark != null && !"".equals(remark)) maps.put("remark", remark);
        setDefaultParametersByGFT(maps);

        String result = "";
        // platform picks the endpoint: UNION_PAY posts to unionPay/GetTradeNo and WX_PAY to
        // weiXinPay/unifiedorder. TextUtils.equals treats a null platform as unequal to both, so
        // null falls to the else branch.
        if (TextUtils.equals(platform, "UNION_PAY")) {
            result = HttpManager.HttpURLConnectionPost("https://pay-api.example//unionPay/GetTradeNo", maps);
        } else if (TextUtils.equals(platform, "WX_PAY")) {
            result = HttpManager.HttpURLConnectionPost("https://pay-api.example//weiXinPay/unifiedorder", maps);
        } else {  //其他的
            // No request is made here; a fixed JSON body with actionType ConnectException goes
            // through the same parser, so callers still get a ResultBean.
            result = "{\"Response\":{\"resultCode\":\"0\",\"resultDesc\":\"Information error\"},\"actionType\":\"ConnectException\"}";
        }
        return Json2JavaAdapter.getGWTradeNo(result);
    }

    /**
     * 功 能：获取支付方式列表
     *
     * @return resultBean
     */
    public static ResultBean getPayMethodList() {
        // Sends only the three default fields.
        Map<String, String> maps = new HashMap<String, String>();
        setDefaultParametersByGFT(maps);
        String result = HttpManager.HttpURLConnectionPost("https://pay-api.example//setting/payMentlist", maps);
        return Json2JavaAdapter.getPaymentList(result);
    }

    /**
     * 查询微信支付结果
     *
     * @param gwNum      String
     * @param token      String
     * @param tradeNo    String
     * @param percent    String
     * @param isFirstPie String
     * @return ResultBean
     */
    public ResultBean wxPayResult(String gwNum, String token, String tradeNo, String percent, String isFirstPie) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", StringUtils.EncryptRSA(token));
        maps.put("GWnumber", StringUtils.EncryptRSA(gwNum));
        maps.put("orderNum", StringUtils.EncryptRSA(tradeNo));
        // percent and isFirstPie must be non-null because isEmpty is called on them. An empty
        // string leaves that field out, and isFirstPie is sent under the key first.
        if (!percent.isEmpty()) {
            maps.put("percent", StringUtils.EncryptRSA(percent));
        }
        if (!isFirstPie.isEmpty()) {
            maps.put("first", StringUtils.EncryptRSA(isFirstPie));
        }
        setDefaultParametersByGFT(maps);
        String result = HttpManager.HttpURLConnectionPost("https://pay-api.example//weiXinPay/checkOrder", maps);
        return Json2JavaAdapter.getCommonResult(result);
    }

    /**
     * 查询银联支付结果
     *
     * @param gwNum      String
     * @param token      String
     * @param tradeNo    String
     * @param txnTime    String
     * @param percent    String
     * @param isFirstPie String
     * @return ResultBean
     */
    public ResultBean unionPayResult(String gwNum, String token, String tradeNo, String txnTime, String percent, String isFirstPie) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", StringUtils.EncryptRSA(token));
        maps.put("GWnumber", StringUtils.EncryptRSA(gwNum));
        maps.put("orderNum", StringUtils.EncryptRSA(tradeNo));
        // Unlike wxPayResult, this check also sends txnTime, encrypted.
        maps.put("txnTime", StringUtils.EncryptRSA(txnTime));
        if (!percent.isEmpty()) {
            maps.put("percent", StringUtils.EncryptRSA(percent));
        }
        if (!isFirstPie.isEmpty()) {
            maps.put("first", StringUtils.EncryptRSA(isFirstPie));
        }
        setDefaultParametersByGFT(maps);
        String result = HttpManager.HttpURLConnectionPost("https://pay-api.example/unionPay/checkOrder", maps);
        return Json2JavaAdapter.getCommonResult(result);
    }

    /**
     * Builds the request map without sending it. channel, exten and remark go in unencrypted and
     * unconditionally, so a null argument becomes a null map value rather than a missing key.
     */
    public static Map<String, String> ghtPrePay(String orderNum, String amount, String symbol, String token, String gwNum, String channel, String exten, String remark) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("orderNum", StringUtils.EncryptRSA(orderNum));
        maps.put("amount", StringUtils.EncryptRSA(amount));
        maps.put("symbol", symbol);
        maps.put("token", StringUtils.EncryptRSA(token));
        maps.put("GWnumber", StringUtils.EncryptRSA(gwNum));
        maps.put("channel", channel);
        maps.put("exten", exten);
        maps.put("remark", remark);
        setDefaultParametersByGFT(maps);
        return maps;
    }


    /**
     * 功 能：检测订单支付结果
     *
     * @param orderNum  String
     * @param token     String
     * @param gwNum     String
     * @param channel   String
     * @param isFirstPie String
     * @param percent    String
     * @return map
     */
    public static Map<String, String> ghtCheckPayResult(String orderNum, String token, String gwNum, String channel, String isFirstPie, String percent) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("orderNum", StringUtils.EncryptRSA(orderNum));
        maps.put("token", StringUtils.EncryptRSA(token));
        maps.put("GWnumber", StringUtils.EncryptRSA(gwNum));
        // Here channel is encrypted, unlike in ghtPrePay. percent and isFirstPie are null-checked,
        // so either one may be null or empty and is then left out.
        maps.put("channel", StringUtils.EncryptRSA(channel));
        if (percent != null && !percent.isEmpty()) {
            maps.put("percent", StringUtils.EncryptRSA(percent));
        }
        if (isFirstPie != null && !isFirstPie.isEmpty()) {
            maps.put("first", StringUtils.EncryptRSA(isFirstPie));
        }
        setDefaultParametersByGFT(maps);
        return maps;
    }


}
