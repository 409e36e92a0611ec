/*
 * Wraps each delivery-member server call as a form POST that returns its parsed result directly.
 * Each method collects the token and its own arguments into a string map and posts it through
 * HttpManager to an endpoint under the service host. The raw response text then goes to a
 * JsonHandleAdapter parser. Most calls use getCommonResult, which keeps only the result code and
 * description. Authentication status, member info and order lists use parsers that also fill
 * resultData. No state is kept between calls, and every method takes the token from its caller.
 */
package com.bellavio.delivery.data.util;

import com.bellavio.delivery.test.HttpManager;
import com.or.common.bean.ResultBean;

import java.util.HashMap;
import java.util.Map;

public class HttpInterfaceManager {

    private static void setDefaultParametersBySKU(Map<String, String> map) {
    }


    // 验证认证状态
    public static ResultBean checkAuthenticateStatus(String token) {
        // Only the token is sent, and getAuthenticateInfo parses the reply, so resultData holds an
        // AuthenticateInfo when the server returns data.
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        String result = HttpManager
                .HttpURLConnectionPost("http://service.shop.example//cMember/personalIdentificationInfo", maps);
        ResultBean resultBean = JsonHandleAdapter.getAuthenticateInfo(result);
        return resultBean;
    }

    // 获取短信验证码
    public static ResultBean checkSMSCode(String token, String phone) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // The number goes out under the key "mobile"; authenticateRequest and editDcInfo use the
        // same key.
        maps.put("mobile", phone);
        setDefaultParametersBySKU(maps);
        String result = HttpManager.HttpURLConnectionPost(
                "http://service.shop.example//cMember/getMobileVerifyCode", maps);
        ResultBean resultBean = JsonHandleAdapter.getCommonResult(result);
        return resultBean;
    }

    // 提交认证
    public static ResultBean authenticateRequest(String token, String realName, String identification, String bank_name, String BankNumber, String phone, String code) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        maps.put("realName", realName);
        maps.put("identification", identification);
        maps.put("bank_name", bank_name);
        // Parameter names differ from the server keys here: BankNumber is sent as "bankCardNumber"
        // and code as "verificationCode".
        maps.put("bankCardNumber", BankNumber);
        maps.put("mobile", phone);
        maps.put("verificationCode", code);
        setDefaultParametersBySKU(maps);
        String result = HttpManager
                .HttpURLConnectionPost("http://service.shop.example//cMember/personalIdentification", maps);
        ResultBean resultBean = JsonHandleAdapter.getCommonResult(result);
        return resultBean;
    }


    // 绑定门店
    public static ResultBean bindStore(String token, String store_name, int select_store_id, int bindType) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        maps.put("store_name", store_name);
        // The form map holds only strings, so the int ids are sent as decimal text: a
        // select_store_id of 12 becomes "12".
        maps.put("select_store_id", String.valueOf(select_store_id));
        maps.put("bindType", String.valueOf(bindType));
        setDefaultParametersBySKU(maps);
        String result = HttpManager
                .HttpURLConnectionPost("http://service.shop.example//cMember/bundledStore", maps);
        ResultBean resultBean = JsonHandleAdapter.getCommonResult(result);
        return resultBean;
    }

    // 获取个人信息
    public static ResultBean getDcInfo(String token) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        setDefaultParametersBySKU(maps);
        String result = HttpManager
                .HttpURLConnectionPost("http://service.shop.example//cMember/getDcInfo", maps);
        // getDcInfo parses the reply, so a successful result carries a DistributorInfo in
        // resultData.
        ResultBean resultBean = JsonHandleAdapter.getDcInfo(result);
        return resultBean;
    }

    // 获取订单信息
    public static ResultBean getDeliveryOrderInfo(String token, String url, int id, int pageSize) {
        // The endpoint path comes from the caller and is appended to the host, so this one method
        // serves whichever order list that path names. id is sent under the key lastId together
        // with pageSize, and the reply's resultData.list becomes a List of UserOrderInfo.
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        maps.put("lastId", String.valueOf(id));
        maps.put("pageSize", String.valueOf(pageSize));
        setDefaultParametersBySKU(maps);
        String result = HttpManager
                .HttpURLConnectionPost("http://service.shop.example/" + url, maps);
        ResultBean resultBean = JsonHandleAdapter.getUserOrderList(result);
        return resultBean;
    }


    // 抢单
    public static ResultBean grabOder(String token, String store_id, String orderCode) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // The store id is passed through as a string without conversion, while bindStore takes an
        // int.
        maps.put("storeId", store_id);
        maps.put("orderCode", orderCode);
        setDefaultParametersBySKU(maps);
        String result = HttpManager
                .HttpURLConnectionPost("http://service.shop.example//cOrder/grabOrder", maps);
        ResultBean resultBean = JsonHandleAdapter.getCommonResult(result);

        return resultBean;
    }

    // 修改上下线状态
    public static ResultBean changeOnOffOnline(String token, String status) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // status is forwarded exactly as given, with no value check here.
        maps.put("status", status);
        setDefaultParametersBySKU(maps);
        String result = HttpManager
                .HttpURLConnectionPost("http://service.shop.example//cMember/changeOnOffOnline", maps);
        ResultBean resultBean = JsonHandleAdapter.getCommonResult(result);
        return resultBean;
    }

    // 修改配送员信息
    public static ResultBean editDcInfo(String token, String mobile) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        maps.put("mobile", mobile);
        setDefaultParametersBySKU(maps);
        String result = HttpManager
                .HttpURLConnectionPost("http://service.shop.example//cMember/editDcInfo", maps);
        // Only the result code and description come back, so reading the updated member info takes
        // a separate getDcInfo call.
        ResultBean resultBean = JsonHandleAdapter.getCommonResult(result);
        return resultBean;
    }
}
