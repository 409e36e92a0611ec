package com.dratetix.yjg.data.json;

import android.content.Context;

import com.dratetix.yjg.AppConfig;
import com.dratetix.yjg.net.manager.HttpManager;
import com.or.common.bean.ResultBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The payment requests of the pay controllers: each posts its form to the payment API and parses
 * the answer into a ResultBean whose data is the gateway trade (GWTrade) to pay.
 */
public class PayRequests {

    private final Context context;

    private PayRequests(Context context) {
        this.context = context;
    }

    public static PayRequests getInstance(Context context) {
        return new PayRequests(context);
    }

    /**
     * Creates the gateway order for an order number, paid through channel ("UNION_PAY", "WX_PAY").
     * Order numbers and amounts come as text or as numbers, as each caller's bean holds them.
     */
    public ResultBean createPayOrder(Object orderNum, Object amount, String symbol, String token, String gwNumber,
                                     String extra, String type, String orderName, String channel) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNum", String.valueOf(orderNum));
        map.put("amount", String.valueOf(amount));
        map.put("symbol", symbol);
        map.put("token", token);
        map.put("GWnumber", gwNumber);
        map.put("extra", extra);
        map.put("type", type);
        map.put("orderName", orderName);
        map.put("channel", channel);
        return Json2JavaAdapter.parseGwTradeNo(HttpManager.HttpURLConnectionPost(AppConfig.API_URL + "pay/createPayOrder", map));
    }

    /** Pays a scanned payment code. */
    public ResultBean qrPay(String gwNumber, String token, String amount, String symbol, String sn, String recordType,
                            String code) {
        return Json2JavaAdapter.parseGwTradeNo(HttpManager.HttpURLConnectionPost(AppConfig.API_URL + "pay/qrPay",
                qrPayParams(gwNumber, token, amount, symbol, sn, recordType, code)));
    }

    /** Pays a shop's scanned payment code. */
    public ResultBean shopQrPay(String gwNumber, String token, String amount, String symbol, String sn,
                                String recordType, String code, String shopId, String shopType) {
        Map<String, String> map = qrPayParams(gwNumber, token, amount, symbol, sn, recordType, code);
        map.put("shopId", shopId);
        map.put("shopType", shopType);
        return Json2JavaAdapter.parseGwTradeNo(HttpManager.HttpURLConnectionPost(AppConfig.API_URL + "pay/shopQrPay", map));
    }

    private static Map<String, String> qrPayParams(String gwNumber, String token, String amount, String symbol,
                                                   String sn, String recordType, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("GWnumber", gwNumber);
        map.put("token", token);
        map.put("amount", amount);
        map.put("symbol", symbol);
        map.put("SN", sn);
        map.put("recordType", recordType);
        map.put("code", code);
        return map;
    }

    /** The form of the gateway's pre-pay request. */
    public static Map<String, String> buildPrePayParams(String userId, String symbol, String shopId, String orderName,
                                                        String orderNum, String code, String recordType, String tag) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("symbol", symbol);
        map.put("shopId", shopId);
        map.put("orderName", orderName);
        map.put("orderNum", orderNum);
        map.put("code", code);
        map.put("recordType", recordType);
        map.put("tag", tag);
        return map;
    }

    /** The form of the gateway's pay-result request. */
    public static Map<String, String> buildPayResultParams(String userId, String orderName, String orderNum,
                                                           String code, String callbackUrl, String payMode) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("orderName", orderName);
        map.put("orderNum", orderNum);
        map.put("code", code);
        map.put("callbackUrl", callbackUrl);
        map.put("payMode", payMode);
        return map;
    }
}
