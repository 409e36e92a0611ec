/*
 * Builds the form parameters for the shop backend's order, store, goods, address, advert, points
 * and account calls, and for many of them also sends the request and parses the reply. A typical
 * sending method fills a fresh HashMap, lets setDefaultParametersBySKU add the Language entry,
 * posts the map through HttpManager.HttpURLConnectionPost to an address from HttpConfig.resolve,
 * and hands the raw reply string to a JsonHandleAdapter or Json2JavaAdapter parser that returns a
 * ResultBean. The other methods stop after filling the map and return it, so the caller can send
 * it itself. The only shared state is the singleton and its application Context, which
 * getCommonCityAdvert uses to read a saved city.
 */
package com.dratetix.microbusiness.data.util;

import android.content.Context;
import android.text.TextUtils;

import com.bellavio.library.net.data.HttpConfig;
import com.dratetix.yjg.data.util.Json2JavaAdapter;
import com.dratetix.yjg.net.base.BaseResultData;
import com.dratetix.yjg.net.manager.HttpManager;
import com.dratetix.yjg.util.PreferenceUtils;
import com.dratetix.yjg.util.StringUtils;
import com.or.common.bean.ResultBean;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no per-request state: every method builds its own map, so concurrent calls share nothing
 * but the singleton's Context.
 */
public class HttpInterfaceManager {

    /**
     * Written once, under the class lock, by newInstance; it is volatile so that a thread reading
     * it outside the lock sees a fully constructed instance, which the double-checked locking
     * relies on.
     */
    private static volatile HttpInterfaceManager mManager;
    /**
     * Holds the application context rather than the caller's, so the singleton does not keep the
     * Activity or Service that first created it; only getCommonCityAdvert reads it.
     */
    private Context mContext;

    private HttpInterfaceManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Returns the one shared instance and creates it on the first call. The Context passed on
     * later calls is ignored, so whichever caller comes first fixes the Context. A null context on
     * that first call fails in the constructor.
     */
    public static HttpInterfaceManager newInstance(Context context) {
        if (mManager == null) {
            synchronized (HttpInterfaceManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (mManager == null) {
                    mManager = new HttpInterfaceManager(context);
                }
            }
        }
        return mManager;
    }

    /**
     * Adds the Language entry to the caller's map in place, so it must run on the same map that is
     * then posted or returned. Any Language value already in the map is replaced. Every caller in
     * this class passes a map it has just created.
     */
    private static void setDefaultParametersBySKU(Map<String, String> maps) {
        if (maps == null) {
            maps = new HashMap<String, String>();
        }
        // The value is fetched from StringUtils.setLanguageValue anew for each map rather than
        // cached here.
        maps.put("Language", StringUtils.setLanguageValue());
    }

    /**
     * 零售系统订单详情
     *
     * @param token 令牌
     * @param code  订单号
     * @return 封装订单详情的对象
     */
    public ResultBean getSkuOrderDetails(String token, String code) {
        // A new map for each call keeps requests independent, so concurrent callers never share
        // entries.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("code", code);
        setDefaultParametersBySKU(maps);
        // Posts the form and takes the reply string, which goes straight to the parser with no
        // check here; handling of empty or failed replies is left to the parser.
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cOrder/detail"), maps);
        ResultBean bean = JsonHandleAdapter.getSkuOrderDetails(result);
        return bean;
    }

    /**
     * Builds the same token, code and Language entries as getSkuOrderDetails but returns them
     * unsent, for a caller that posts the request itself.
     */
    public static Map<String, String> checkSkuOrderDetails(String token, String code) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("code", code);
        setDefaultParametersBySKU(maps);
        return maps;
    }

    /**
     * 兑换积分订单详情
     *
     * @param token 令牌
     * @param code  订单号
     * @return 封装订单详情的对象
     */
    public ResultBean checkSkuPointsOrder(String token, String code) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("code", code);
        setDefaultParametersBySKU(maps);
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cOrder/checkOrder"), maps);
        // Same fields as getSkuOrderDetails, but they go to the checkOrder endpoint and the reply
        // is parsed with checkSkuPointsPayOrder.
        ResultBean bean = JsonHandleAdapter.checkSkuPointsPayOrder(result);
        return bean;
    }

    /**
     * Produces the same three entries as checkSkuOrderDetails; the two builders differ only in
     * name.
     */
    public static Map<String, String> checkOrderDiscount(String token, String code) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("code", code);
        setDefaultParametersBySKU(maps);
        return maps;
    }

    /**
     * 获取零售系统的店铺列表
     *
     * @param token 令牌
     * @param lng   经度
     * @param lat   纬度
     * @param page  要显示的页数
     * @return 封装店铺列表的对象
     */
    public ResultBean getStoreList(String token, String lng, String lat, int page, int pageSize) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("lat", lat);
        maps.put("lng", lng);
        // page and pageSize are sent as decimal strings, so page 2 and pageSize 20 become "2" and
        // "20"; no bounds are checked here.
        maps.put("page", String.valueOf(page));
        maps.put("pageSize", String.valueOf(pageSize));
        setDefaultParametersBySKU(maps);
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cGoods/indexV3"), maps);
        ResultBean bean = JsonHandleAdapter.getSkuStoreList(result);
        return bean;
    }

    /**
     * 获取零售系统的店铺分类
     *
     * @param token 令牌
     * @param lng   经度
     * @param lat   纬度
     * @return 封装店铺分类的对象
     */
    public ResultBean getStoreCateList(String token, String lng, String lat, String stroeCateId, int page, int pageSize) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("lat", lat);
        maps.put("lng", lng);
        maps.put("stroeCateId", stroeCateId);
        maps.put("page", String.valueOf(page));
        maps.put("pageSize", String.valueOf(pageSize));
        setDefaultParametersBySKU(maps);
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cGoods/storeCateListV3"), maps);
        // Reuses the getSkuStoreList parser from getStoreList, so the category list and the plain
        // store list are read the same way.
        ResultBean bean = JsonHandleAdapter.getSkuStoreList(result);
        return bean;
    }

    /**
     * 获取鲜果机列表
     */
    public ResultBean getFreshMachineList(String token, String lng, String lat, String distance, int page, int pageSize, String type) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("lat", lat);
        maps.put("lng", lng);
        maps.put("distance", distance);
        maps.put("page", String.valueOf(page));
        maps.put("pageSize", String.valueOf(pageSize));
        // At most one filter flag is added. A type of "is_one", "is_for" or "is_promo" puts that
        // key with the value "1". Any other type, null included, adds no flag, because
        // TextUtils.equals treats null as unequal to each literal.
        if (TextUtils.equals(type, "is_one")) {
            maps.put("is_one", "1");
        } else if (TextUtils.equals(type, "is_for")) {
            maps.put("is_for", "1");
        } else if (TextUtils.equals(type, "is_promo")) {
            maps.put("is_promo", "1");
        }
        setDefaultParametersBySKU(maps);
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cStore/freshMachineList"), maps);
        // Machine lists are parsed by getFmStoreList, not by the getSkuStoreList parser used for
        // shop lists.
        ResultBean bean = JsonHandleAdapter.getFmStoreList(result);
        return bean;
    }

    /**
     * 根据商家的店铺ID和分类ID获取商品列表
     *
     * @param token     令牌
     * @param id        商家的店铺ID
     * @param type      分类类型
     * @param withStore 是否返回商家信息
     * @return 封装商品列表的对象
     */
    public ResultBean getStoreGoodsInfo(String token, String id, String type, String withStore) {
        String result = "";
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        // withStore is sent only when it is non-null and non-empty, so an empty string leaves the
        // key out rather than sending it blank.
        if (withStore != null && !"".equals(withStore)) {
            maps.put("withStore", withStore);
        }
        setDefaultParametersBySKU(maps);
        // 零售店铺的类型为1
        if (TextUtils.equals(type, "1")) {
            maps.put("sid", id);
            result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cGoods/storeCateGoodsListV3"), maps);
        }
        // 售货机的类型为2
        else if (TextUtils.equals(type, "2")) {
            maps.put("mid", id);
            result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cGoods/MachineCateGoodsListV2"), maps);
        }
        // 鲜果机的类型为3、5
        else if (TextUtils.equals(type, "3") || TextUtils.equals(type, "5")) {
            maps.put("mid", id);
            result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cGoods/FreshMachineGoodsListV2"), maps);
        }
        // If type matches no branch, no request is made and result stays "", so the parser
        // receives an empty string. For example, type "4" reaches this line without any network
        // call.
        ResultBean bean = JsonHandleAdapter.getSkuStoreGoodsInfo(result);
        return bean;
    }

    /**
     * 提交零售商品或售货机或鲜果机商品数组，生成订单
     *
     * @param token        令牌
     * @param sid          零售的sid
     * @param type         商家的类型
     * @param addressId    零售的收货地址ID
     * @param shippingType 配送方式
     * @param shippingTime 配送时间
     * @param remark       备注
     * @param memberId     商家的memberid
     * @param goods        字符串
     * @param buyType      以machineTakeType提交
     * @return 封装提交结果的对象
     */
    public ResultBean submitOrder(String token, String sid, String type, String addressId, String shippingType, String shippingTime,
                                  String remark, String memberId, String goods, String buyType) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("sid", sid);
        // Type "5" is sent as "3", so both types listed for fresh-fruit machines reach the server
        // as "3"; any other type, such as "2", is sent unchanged.
        maps.put("type", TextUtils.equals("5", type) ? "3" : type);
        maps.put("addressId", addressId);
        maps.put("shippingType", shippingType);
        maps.put("shippingTime", shippingTime);
        // Null and empty remarks are both skipped. For null, the equals test passes but the null
        // check fails, so no remark key is sent.
        if (!"".equals(remark) && remark != null) {
            maps.put("remark", remark);
        }
        maps.put("memberId", memberId);
        maps.put("goods", goods);
        // buyType goes out under the key machineTakeType.
        maps.put("machineTakeType", buyType);
        setDefaultParametersBySKU(maps);
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cOrder/create"), maps);
        ResultBean bean = JsonHandleAdapter.getOrderSubmit(result);
        return bean;
    }

    /**
     * 添加收货地址
     *
     * @param token 令牌
     * @param data  封装json的String字符串
     * @return 封装result的对象
     */
    public ResultBean AddAddress(String token, String data) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("data", data);
        setDefaultParametersBySKU(maps);
        // Adding, deleting and updating an address all read the reply with the shared
        // getCommonResult parser.
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//CMember/AddressAdd"), maps);
        ResultBean bean = JsonHandleAdapter.getCommonResult(result);
        return bean;
    }

    /**
     * Takes no token and adds no Language entry. String.valueOf writes isDefault as "true" or
     * "false", whereas modifyAddress writes "1" or "0". The three region codes become decimal
     * strings.
     */
    public static Map<String, String> addAddress(String userUID, String contactName, String mobileNO,
                                                 int province, int city, int district, String street, String postCode, boolean isDefault) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("userUID", userUID);
        maps.put("contactName", contactName);
        maps.put("mobileNO", mobileNO);
        maps.put("province", String.valueOf(province));
        maps.put("city", String.valueOf(city));
        maps.put("district", String.valueOf(district));
        maps.put("street", street);
        maps.put("postCode", postCode);
        maps.put("isDefault", String.valueOf(isDefault));
        return maps;
    }

    /**
     * 获取下级地区列表
     *
     * @param token 令牌
     * @param id    String, 上级地区ID
     * @return 封装地区列表的对象
     */
    public ResultBean SelectAddress(String token, String id) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("id", id);
        setDefaultParametersBySKU(maps);
        // The id names the parent region whose children are requested, and the reply goes through
        // getSelectAddress.
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//CRegion/RegionChild"), maps);
        ResultBean bean = JsonHandleAdapter.getSelectAddress(result);
        return bean;
    }

    /**
     * 删除收货地址
     *
     * @param token 令牌
     * @param id    String, 收货地址ID
     * @return 封装result的对象
     */
    public ResultBean DelAddress(String token, String id) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("id", id);
        setDefaultParametersBySKU(maps);
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//CMember/AddressDelete"), maps);
        ResultBean bean = JsonHandleAdapter.getCommonResult(result);
        return bean;
    }

    /**
     * 编辑收货地址
     *
     * @param token 令牌
     * @param data  封装json的String字符串
     * @return 封装result的对象
     */
    public ResultBean UpdateAddress(String token, String data) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("data", data);
        setDefaultParametersBySKU(maps);
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//CMember/AddressUpdate"), maps);
        ResultBean bean = JsonHandleAdapter.getCommonResult(result);
        return bean;
    }

    public static Map<String, String> modifyAddress(String logisticsInfoUID, String contactName, String mobileNO,
                                                    int province, int city, int district, String street, String postCode, boolean isDefault) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("logisticsInfoUID", logisticsInfoUID);
        maps.put("contactName", contactName);
        maps.put("mobileNO", mobileNO);
        maps.put("province", String.valueOf(province));
        maps.put("city", String.valueOf(city));
        maps.put("district", String.valueOf(district));
        maps.put("street", street);
        maps.put("postCode", postCode);
        // The flag is sent as "1" or "0" here, not the "true" or "false" text that addAddress
        // uses, so the two builders encode the same choice differently.
        if (isDefault) {
            maps.put("isDefault", "1");
        } else {
            maps.put("isDefault", "0");
        }

        return maps;
    }

    /**
     * 获取地址列表的请求参数
     *
     * @param token 令牌
     * @param id    String, 会员ID
     * @return 请求参数
     */
    public static Map<String, String> AddressList(String token, String id) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        // The id argument goes out under the key member_id.
        maps.put("member_id", id);
        setDefaultParametersBySKU(maps);
        return maps;
    }

    /**
     * Uses the key pageIndex instead of the page key that the other paging methods send, and adds
     * no token or Language entry.
     */
    public static Map<String, String> queryAddressList(String userID, int pageIndex, int pageSize) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("userID", userID);
        maps.put("pageIndex", String.valueOf(pageIndex));
        maps.put("pageSize", String.valueOf(pageSize));
        return maps;
    }

    /**
     * 生成售货机或鲜果机订单
     *
     * @param token           令牌
     * @param sid             鲜果机的sid
     * @param vmType          vm类型
     * @param goodsCollection 商品集合
     * @param buyType         支付类型，以machineTakeType提交
     * @return 封装订单详情的对象
     */
    public ResultBean submitVmOrder(String token, String sid, String vmType, String goodsCollection, String buyType) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("sid", sid);
        // Sends to the same create endpoint as submitOrder with only the machine fields. vmType is
        // passed as given, so submitOrder's mapping of "5" to "3" does not happen here.
        maps.put("type", vmType);
        maps.put("goods", goodsCollection);
        maps.put("machineTakeType", buyType);
        setDefaultParametersBySKU(maps);
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cOrder/create"), maps);

        ResultBean bean = JsonHandleAdapter.getOrderSubmit(result);
        return bean;
    }

    /**
     * 取消零售订单的请求参数
     *
     * @param token  令牌
     * @param code   订单号
     * @param reason 取消原因
     * @return 请求参数
     */
    public Map<String, String> SkuCancelOrder(String token, String code, String reason) {
        // The reason is sent under the key remark, and the map is returned unsent.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("code", code);
        maps.put("remark", reason);
        setDefaultParametersBySKU(maps);
        return maps;
    }

    /**
     * 获取零售会员每日限额和单笔限额
     *
     * @param token 令牌
     * @param sid   商家的sid
     * @param type  type
     * @return 封装对象
     */
    public ResultBean SkuCheckAmountLimit(String token, String sid, String type) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("sid", sid);
        // Same mapping of "5" to "3" as submitOrder, so this limit check and the order use the
        // same type value.
        maps.put("type", TextUtils.equals("5", type) ? "3" : type);
        setDefaultParametersBySKU(maps);
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cOrder/checkAmount"), maps);
        ResultBean bean = JsonHandleAdapter.getSkuCheckAmount(result);
        return bean;
    }

    /**
     * 判断商品是否可购买
     *
     * @param token 令牌
     * @param code  订单号
     * @return 封装结果的对象
     */
    public ResultBean checkSkuGoods(String token, String code) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("code", code);
        setDefaultParametersBySKU(maps);
        // code is sent as given, and the reply is read by the shared getCommonResult parser.
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cOrder/checkGoods"), maps);
        ResultBean bean = JsonHandleAdapter.getCommonResult(result);
        return bean;
    }

    /**
     * 获取广告配置
     *
     * @param token 令牌
     * @param code  type
     * @return 封装广告信息的对象
     */
    public ResultBean getAdvert(String token, String code) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("code", code);
        setDefaultParametersBySKU(maps);
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cAdvert/getone"), maps);
        // Unlike most senders here, this reply is parsed by Json2JavaAdapter.getAdvertInfo rather
        // than by JsonHandleAdapter.
        ResultBean bean = Json2JavaAdapter.getAdvertInfo(result);
        return bean;
    }

    /**
     * 获取广告配置的请求参数
     *
     * @param token     令牌
     * @param code      type
     * @param isUseCity 是否附带已保存的城市
     * @return 请求参数
     */
    public Map<String, String> getCommonCityAdvert(String token, String code, boolean isUseCity) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("code", code);
        // The saved city is read from the GwkeyPref preferences under the key city, with "" as the
        // default. cityName is added only when isUseCity is true and a non-empty city was saved.
        // This read is why the method needs the instance and its Context.
        if (isUseCity) {
            String city = PreferenceUtils.getPrefString(mContext, "GwkeyPref", "city", "");
            if (!"".equals(city)) {
                maps.put("cityName", city);
            }
        }
        setDefaultParametersBySKU(maps);
        return maps;
    }

    /**
     * 根据商品id，获取商品信息
     */
    public ResultBean getFmGoodsInfo(String token, String goodsId, String sid, String stype) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        // The goods id goes out under the key id, together with sid and stype.
        maps.put("id", goodsId);
        maps.put("sid", sid);
        maps.put("stype", stype);
        setDefaultParametersBySKU(maps);
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cGoods/goodsDetail"), maps);
        ResultBean bean = JsonHandleAdapter.getFmGoodsInfo(result);
        return bean;
    }

    /**
     * 根据商品id，获取商品信息
     *
     * @param id 商品id
     * @return 商品info
     */
    public ResultBean getSkuGoodsInfoByGoods(String token, String id, String stype, String sid) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("id", id);
        maps.put("stype", stype);
        maps.put("sid", sid);
        setDefaultParametersBySKU(maps);
        // Same detailsV3 endpoint and parser as getSkuGoodsInfoByStore; the two methods differ
        // only in sending the id under the key id rather than goodsId.
        String result = HttpManager.HttpURLConnectionPost(
                HttpConfig.resolve("https://shop-api.example//cGoods/detailsV3"), maps);
        ResultBean bean = JsonHandleAdapter.getSkuGoodsDetailsInfo(result);
        return bean;
    }

    /**
     * 根据goodsId，获取商品信息
     */
    public ResultBean getSkuGoodsInfoByStore(String token, String goodsId, String stype, String sid) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("goodsId", goodsId);
        maps.put("stype", stype);
        maps.put("sid", sid);
        setDefaultParametersBySKU(maps);
        String result = HttpManager.HttpURLConnectionPost(
                HttpConfig.resolve("https://shop-api.example//cGoods/detailsV3"), maps);
        ResultBean bean = JsonHandleAdapter.getSkuGoodsDetailsInfo(result);
        return bean;
    }

    /**
     * 获取零售搜索结果
     *
     * @param token  令牌
     * @param etText 搜索关键字
     * @param lat    纬度
     * @param lng    经度
     * @param page   加载页码
     * @return 请求参数
     */
    public static Map<String, String> getSearchShopList(String token, String etText, String lat, String lng, int page) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("keywords", etText);
        maps.put("lat", lat);
        maps.put("lng", lng);
        maps.put("page", String.valueOf(page));
        // Search always asks for pages of 10, whatever page size the caller uses elsewhere.
        int pageSize = 10;
        maps.put("pageSize", String.valueOf(pageSize));
        setDefaultParametersBySKU(maps);
        return maps;
    }

    /**
     * 获取购买积分列表信息
     */
    public static Map<String, String> getOfficialPointList(String token) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        setDefaultParametersBySKU(maps);
        return maps;
    }

    /**
     * 提交积分订单
     */
    public static ResultBean submitOrderForBuyPoint(String token, String id, String quantity, String type) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("goodsId", id);
        maps.put("quantity", quantity);
        maps.put("type", type);
        setDefaultParametersBySKU(maps);
        // Static, so it can be called without the singleton; quantity and type are sent as the
        // caller's strings, and the reply is read by getPointsOrderSubmit.
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cGuadan/buyPoint"), maps);
        ResultBean bean = JsonHandleAdapter.getPointsOrderSubmit(result);
        return bean;
    }

    /**
     * 判断是否需要获取短信验证码
     */
    public static ResultBean checkSMSCode(String token, String phoneNum) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("mobile", phoneNum);
        setDefaultParametersBySKU(maps);
        // Only the token, the mobile number and Language go out, and the reply is read with
        // getCommonResult.
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cMember/getMobileVerifyCode"), maps);
        ResultBean bean = JsonHandleAdapter.getCommonResult(result);
        return bean;
    }

    /**
     * 检查实名认证结果
     */
    public static ResultBean checkAuthenticateStatus(String token) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        // There is no setDefaultParametersBySKU call here, so this request carries no Language
        // entry, unlike every other sending method in the class.
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cMember/personalIdentificationInfo"), maps);
        ResultBean bean = JsonHandleAdapter.getAuthenticateInfo(result);
        return bean;
    }

    /**
     * 发送实名认证信息
     */
    public static ResultBean authenticateRequest(String token, String name, String id, String cardName, String cardNum,
                                                 String phoneNum, String phoneCode) {
        // name, id, cardName, cardNum and phoneCode go out under realName, identification,
        // bank_name, bankCardNumber and verificationCode; only transferRecommendCode in this class
        // encrypts its values.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("realName", name);
        maps.put("identification", id);
        maps.put("bank_name", cardName);
        maps.put("bankCardNumber", cardNum);
        maps.put("mobile", phoneNum);
        maps.put("verificationCode", phoneCode);
        setDefaultParametersBySKU(maps);
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cMember/personalIdentification"), maps);
        ResultBean bean = JsonHandleAdapter.getCommonResult(result);
        return bean;
    }

    /**
     * 获取零售累计消费以及收入
     */
    public static BaseResultData getSkuUserAmountDetail(String token) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        setDefaultParametersBySKU(maps);
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cMember/amount"), maps);
        // Returns a BaseResultData built straight from the raw reply string, instead of a
        // ResultBean from a parser.
        BaseResultData bean = new BaseResultData(result);
        return bean;
    }

    /**
     * 获取零售退积分列表
     */
    public static ResultBean getReturnPointsList(String token, int page, int pageSize) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("page", String.valueOf(page));
        maps.put("pageSize", String.valueOf(pageSize));
        setDefaultParametersBySKU(maps);
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cMember/returnAmountList"), maps);
        ResultBean bean = JsonHandleAdapter.getReturnPointsList(result);
        return bean;
    }

    /**
     * 获取零售店铺分类
     */
    public static Map<String, String> getStoreCategoryList(String token) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        setDefaultParametersBySKU(maps);
        return maps;
    }

    /**
     * 返回零售积分月流水详情
     */
    public static ResultBean getSkuPointsDetailsList(String token, String date, int page, int pagesize) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("date", date);
        maps.put("page", String.valueOf(page));
        // The pagesize argument goes out under the key pageSize, the same key the other paging
        // methods use.
        maps.put("pageSize", String.valueOf(pagesize));
        setDefaultParametersBySKU(maps);
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example//cAccount/consumeAmountMonthFlow"), maps);
        ResultBean bean = JsonHandleAdapter.getPointsDetailsList(result);
        return bean;
    }

    /**
     * 按照天返回商家零售收入或者消费列表
     */
    public static Map<String, String> getSkuUserConsumeRecordList(Date startTime, Date endTime, int pageIndex, int pageSize, int balanceType) {
        Map<String, String> maps = new HashMap<String, String>();
        // String.valueOf turns each Date into text through Date.toString, and a null date is sent
        // as the string "null". No token or Language entry is added.
        maps.put("startTime", String.valueOf(startTime));
        maps.put("endTime", String.valueOf(endTime));
        maps.put("pageIndex", String.valueOf(pageIndex));
        maps.put("pageSize", String.valueOf(pageSize));
        maps.put("balanceType", String.valueOf(balanceType));
        return maps;
    }

    public static Map<String, String> getSkuConfig(String token) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        setDefaultParametersBySKU(maps);
        return maps;
    }

    /**
     * 获取对应sid支持的支付方式信息
     */
    public static Map<String, String> getGZGInfo(String token, String sid, String type) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("sid", sid);
        // type is sent unchanged here, without the mapping of "5" to "3" that submitOrder and
        // SkuCheckAmountLimit apply.
        maps.put("type", type);
        setDefaultParametersBySKU(maps);
        return maps;
    }

    /**
     * 创建快捷订单的请求参数
     *
     * @param token           令牌
     * @param sid             商家的sid
     * @param type            商家的类型
     * @param shippingTime    到店时间
     * @param machineTakeType machineTakeType
     * @param shouldPay       shouldPay
     * @param noConsumMoney   购物抵扣积分
     * @param actualAmount    实际支付金额
     * @param remark          备注
     * @return 请求参数
     */
    public static Map<String, String> createQuickOrder(String token, String sid, String type,
                                                       String shippingTime, String machineTakeType, String shouldPay, String noConsumMoney, String actualAmount, String remark) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("sid", sid);
        maps.put("type", type);
        maps.put("shippingTime", shippingTime);
        maps.put("machineTakeType", machineTakeType);
        maps.put("shouldPay", shouldPay);
        maps.put("noConsumMoney", noConsumMoney);
        maps.put("actualAmount", actualAmount);
        // remark is added even when null or empty, unlike submitOrder, which leaves it out in
        // those cases.
        maps.put("remark", remark);
        setDefaultParametersBySKU(maps);
        return maps;
    }

    /**
     * 转账赠送二维码，参数经RSA加密后提交
     */
    public static ResultBean transferRecommendCode(String token, String gwNumber, String transGW, String reTransGW, int transNumber,
                                                   String rsaToken, String payPsd) {

        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        // Every value except token passes through StringUtils.EncryptRSA before sending, with
        // transNumber first turned into a decimal string. Language is added afterwards in plain
        // form.
        maps.put("GWnumber", StringUtils.EncryptRSA(gwNumber));
        maps.put("transGW", StringUtils.EncryptRSA(transGW));
        maps.put("reTransGW", StringUtils.EncryptRSA(reTransGW));
        maps.put("trans_number", StringUtils.EncryptRSA(String.valueOf(transNumber)));
        maps.put("RSAtoken", StringUtils.EncryptRSA(rsaToken));
        maps.put("payPsd", StringUtils.EncryptRSA(payPsd));
        setDefaultParametersBySKU(maps);
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example/cAccount/transferIntPoint"), maps);
        // The reply is read by getResultDataObject, the same parser that getTransferCodeNum uses.
        ResultBean bean = JsonHandleAdapter.getResultDataObject(result);
        return bean;
    }

    /**
     * 获取转账赠送的二维码数量
     */
    public static ResultBean getTransferCodeNum(String token) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        setDefaultParametersBySKU(maps);
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example/cAccount/TransferLists"), maps);
        ResultBean bean = JsonHandleAdapter.getResultDataObject(result);
        return bean;
    }

    /**
     * 获取推荐码列表
     */
    public static Map<String, String> getSkuServerCode(String token) {
        // Returns the token and Language entries unsent; getServerCodeList below sends its own
        // paged request.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        setDefaultParametersBySKU(maps);
        return maps;
    }

    /**
     * 获取推荐码列表
     */
    public ResultBean getServerCodeList(String token, int page, int pageSize) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", token);
        maps.put("page", String.valueOf(page));
        maps.put("pageSize", String.valueOf(pageSize));
        setDefaultParametersBySKU(maps);
        // Sends page and pageSize with the token, and parses the reply with getServerCodeList.
        String result = HttpManager.HttpURLConnectionPost(HttpConfig.resolve("https://shop-api.example/cAccount/getServerCodeList"), maps);
        ResultBean bean = JsonHandleAdapter.getServerCodeList(result);
        return bean;
    }

}
