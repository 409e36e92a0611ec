/*
 * Builds form-parameter maps for the delivery endpoints and adds a Language entry to each. Most
 * methods post the map with HttpManager.HttpURLConnectionPost. They wrap the returned string in
 * BaseResultData, or parse it into a ResultBean for getDcInfo. The post returns the response
 * string directly, so these methods finish only after the exchange is done. grabOder is the
 * exception: it only returns the map for a Retrofit caller to send. A single shared instance is
 * created on first use.
 */
package com.dratetix.delivery.http;

import android.content.Context;

import com.bellavio.library.net.data.HttpConfig;
import com.dratetix.delivery.util.JsonHandleAdapter;
import com.dratetix.yjg.net.base.BaseResultData;
import com.dratetix.yjg.net.manager.HttpManager;
import com.dratetix.yjg.util.StringUtils;
import com.or.common.bean.ResultBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 配送相关请求接口与参数的封装
 */
public class HttpInterfaceManager {
    /**
     * The context from the first newInstance call is kept for the whole process; contexts passed
     * in later calls are ignored.
     */
    private static HttpInterfaceManager mManager;

    @SuppressWarnings("unused")
    private Context mContext;

    private HttpInterfaceManager(Context context) {
        mContext = context;
    }

    /**
     * 使用单例模式
     *
     * @param context Activity
     * @return HttpInterfaceManager
     */
    public static HttpInterfaceManager newInstance(Context context) {
        // Double-checked creation: the lock is taken only while the instance is still null, and
        // the inner check stops two threads from each creating one.
        if (mManager == null) {
            synchronized (HttpInterfaceManager.class) {
                if (mManager == null) {
                    mManager = new HttpInterfaceManager(context);
                }
            }
        }
        return mManager;
    }

    /**
     * 封装参数
     *
     * @param param
     */
    private void setDefaultParametersBySKU(Map<String, String> param) {
        Map<String, String> parameter = param;
        if (parameter == null) {
            parameter = new HashMap<String, String>();
        }
        // Adds the Language value into the caller's map, which is why each method calls this after
        // putting its own keys.
        parameter.put("Language", StringUtils.setLanguageValue());
    }

    /**
     * 待配送
     *
     * @return BaseResultData
     */
    public BaseResultData getDeliveryOrderInfo(String token, String url, int lastId,
                                               int pageSize) {
        BaseResultData resultData = null;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // Integers are sent as decimal strings, e.g. lastId 0 and pageSize 20 become "0" and "20".
        map.put("lastId", String.valueOf(lastId));
        map.put("pageSize", String.valueOf(pageSize));
        setDefaultParametersBySKU(map);
        // The endpoint path comes from the caller and is appended to the base address before
        // HttpConfig.resolve.
        String results = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://api.delivery.example/" + url), map);
        resultData = new BaseResultData(results);
        return resultData;
    }


    /**
     * 点击抢单按钮
     *
     * @param token
     * @param store_id
     * @param orderCode
     * @return
     */
    public Map<String, String> grabOder(String token, String store_id, String orderCode) {
        // No request is made here; the map is returned for the caller to post.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("store_id", store_id);
        map.put("orderCode", orderCode);
        setDefaultParametersBySKU(map);
        return map;
    }

    /**
     * 修改配送中心的手机
     *
     * @param token
     * @param mobile
     * @return
     */
    public BaseResultData editDcInfo(String token, String mobile) {
        BaseResultData resultData = null;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("mobile", mobile);
        setDefaultParametersBySKU(map);
        String results = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://api.delivery.example//cMember/editDcInfo"),
                map);
        resultData = new BaseResultData(results);
        return resultData;
    }

    /**
     * 在线Or 离线
     *
     * @param token
     * @param status
     * @return
     */
    public BaseResultData changeOnOffOnline(String token, String status) {
        BaseResultData resultData = null;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("status", status);
        setDefaultParametersBySKU(map);
        String results = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://api.delivery.example//cMember/changeOnOffOnline"),
                map);
        resultData = new BaseResultData(results);
        return resultData;
    }

    public ResultBean getDcInfo(String token) {
        ResultBean resultData = null;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        setDefaultParametersBySKU(map);
        String results = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://api.delivery.example//cMember/getDcInfo"),
                map);
        // Unlike the other methods, the response is parsed by the delivery package's
        // JsonHandleAdapter.getDcInfo instead of being wrapped in BaseResultData.
        resultData = JsonHandleAdapter.getDcInfo(results);
        return resultData;
    }

    public BaseResultData bindStore(String token, String storeName, int select_store_id, int bindType) {
        BaseResultData resultData = null;
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("store_name", storeName);
        // The store id and bind type are sent as decimal strings, next to the store name.
        map.put("select_store_id", String.valueOf(select_store_id));
        map.put("bindType", String.valueOf(bindType));
        setDefaultParametersBySKU(map);
        String results = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://api.delivery.example//cMember/bundledStore"),
                map);
        resultData = new BaseResultData(results);
        return resultData;
    }

}
