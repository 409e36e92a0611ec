/*
 * Sends the app's HTTP requests and turns each reply into a callback or a returned string. Static
 * helpers do blocking calls: a multipart form POST over a shared OkHttpClient, a file upload and a
 * GET over HttpURLConnection, both of which read the reply as text. The instance methods each
 * build a JSON body with Gson, get a Retrofit Call from SkuRetrofitManage's service connection and
 * send it through SkuRetrofitManage.sendRequest. They then pass either the parsed SkuBaseResponse
 * or a locally built error response to a CustomHttpCallBack. Many of them also drop the callback
 * when the given Activity is finishing.
 */
package com.bellavio.library.manager;

import android.app.Activity;
import android.content.Context;

import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.BalanceListResp;
import com.bellavio.library.bean.DetailByCodeBean;
import com.bellavio.library.bean.DiscountAmountBean;
import com.bellavio.library.bean.PaymentChangeList;
import com.bellavio.library.bean.ProductInfoBean;
import com.bellavio.library.bean.PromotionPayReq;
import com.bellavio.library.bean.SKUProductList;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SkuOrderInfo;
import com.bellavio.library.bean.StoreInfo;
import com.bellavio.library.bean.UpgradeCodeStatusBean;
import com.bellavio.library.bean.WeiXinPrePayBean;
import com.bellavio.library.bean.requestjsonbean.ApplySubstitutePar;
import com.bellavio.library.bean.requestjsonbean.BalanceListPar;
import com.bellavio.library.bean.requestjsonbean.ConfirmPayForOthersBeanPar;
import com.bellavio.library.bean.requestjsonbean.ExchangeUpgradeCodePar;
import com.bellavio.library.bean.requestjsonbean.PaymentPasswordBean;
import com.bellavio.library.bean.requestjsonbean.ProductInfoPar;
import com.bellavio.library.bean.requestjsonbean.ProductListPar;
import com.bellavio.library.bean.requestjsonbean.ShopInfoPar;
import com.bellavio.library.bean.requestjsonbean.WeiXinPrePayPar;
import com.bellavio.library.bean.requestjsonbean.checkPayForAnotherInfoPar;
import com.bellavio.library.util.LogManager;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.RSACoder;
import com.bellavio.library.util.SkuUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 网络请求管理器
 */
@NBSInstrumented
@SuppressWarnings("unused")
public class HttpManager {

    private static final String TAG = "HttpManager";
    /**
     * Filled in once, when the class is first loaded, from the LibraryApplication singleton's
     * application, so LibraryApplication must already be set up by then.
     */
    private static Context context = LibraryApplication.getInstance()
            .getApplication();
    /**
     * One timeout in milliseconds (60 seconds) used for connecting, reading and writing by both
     * the OkHttp client and the HttpURLConnection paths.
     */
    private static final int TIME_OUT = 60000;
    /**
     * Error responses built by getErrorSkuBaseResponse set isSuccess to 0, not to this value.
     */
    public static final  int    SUCCESS  = 1;
    public static final  String CHARSET  = "utf-8"; // 设置编码
    /**
     * Set only by getInstance; most failure callbacks below read this field directly, so they
     * depend on getInstance having been called before.
     */
    private static HttpManager httpManager;
    /**
     * Built lazily on the first HttpURLConnectionPost call and then reused by every later call.
     */
    private static OkHttpClient mOkHttpClient;

    /**
     * Creates the instance on the first call and returns the same one afterwards; there is no
     * locking around the null check.
     */
    public static HttpManager getInstance() {
        if (httpManager == null)
            httpManager = new HttpManager();
        return httpManager;
    }

    /**
     * Blocks the calling thread until the reply arrives or a timeout fires. It returns the reply
     * body on a 2xx status, and an empty string for any other status or an IOException, so callers
     * cannot tell those failure cases apart.
     */
    public static String HttpURLConnectionPost(String url,
            Map<String, String> params) {
        // The timeouts are fixed when the client is first built; changing TIME_OUT later does not
        // affect a client that already exists.
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                    .readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS).build();
        }
        // Each map entry becomes its own form-data part, so the request is multipart form data
        // rather than a URL-encoded body.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
            builder.addFormDataPart(key, params.get(key));
        }
        final Request request = new Request.Builder().url(url)
                .post(builder.build()).build();
        String value = "";
        try {
            // execute() runs the call synchronously on this thread, unlike the Retrofit methods
            // below, which report back through callbacks.
            okhttp3.Response response = mOkHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                // string() reads the whole body into memory and closes it, so the body can be read
                // only once.
                value = response.body().string();
                LogManager.printInfoLog(TAG, "返回JSON:" + value);
            } else {
                // The body is closed here because it is not read. The 400 to 417 range and every
                // other status both leave value as the empty string.
                response.body().close();
                int errorCode = response.code();
                if (errorCode >= HttpURLConnection.HTTP_BAD_REQUEST
                        && errorCode <= 417) {
                    value = "";
                } else {
                    value = "";
                }
            }
        } catch (IOException e) {
            // On an I/O failure the value stays as the empty string it started with.
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Builds a query string by joining key=value pairs with '&', encoding each value in UTF-8 but
     * not the key; for example {a:"x y", b:"1"} yields "a=x+y&b=1" in the map's iteration order.
     */
    private static StringBuffer getRequestData(Map<String, String> map) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                stringBuffer.append(entry.getKey()).append("=")
                        .append(URLEncoder.encode(entry.getValue(), CHARSET))
                        .append("&");
            }
            // Removes the trailing '&'. For an empty map the index is -1 and the call throws; the
            // catch swallows it, so an empty buffer is returned.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer;
    }

    /**
     * Uploads the file at path as one multipart part named by name, followed by a fixed UserName
     * part. It returns the reply text on HTTP 200, "request error: <code>" on other statuses,
     * "Error: <message>" on an I/O or URL failure, and "" when path is not a regular file.
     */
    public static String uploadFile(String path, String reqerstedUrl,
            String name) {
        String result = "";
        // A new random boundary for each call, so it is very unlikely to appear inside the file
        // bytes; the same string must be used in the Content-Type header and in every part
        // delimiter.
        String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
        try {
            URL url = new URL(reqerstedUrl);
            // The connection returned by url.openConnection() is passed through
            // NBSInstrumentation.openConnection and then cast to HttpURLConnection.
            HttpURLConnection httpURLConnection = (HttpURLConnection)NBSInstrumentation.openConnection(url.openConnection());
            httpURLConnection.setReadTimeout(TIME_OUT);
            httpURLConnection.setConnectTimeout(TIME_OUT);
            httpURLConnection.setDoInput(true); // 允许输入流
            httpURLConnection.setDoOutput(true); // 允许输出流
            httpURLConnection.setUseCaches(false); // 不允许使用缓存
            httpURLConnection.setRequestMethod("POST"); // 请求方式
            httpURLConnection.setRequestProperty("Charset", CHARSET); // 设置编码
            httpURLConnection.setRequestProperty("connection", "keep-alive");
            // The server splits the body on this boundary, so this header and the delimiters
            // written below must agree exactly.
            httpURLConnection.setRequestProperty("Content-Type",
                    "multipart/form-data;" + "boundary=" + BOUNDARY);

            // 需要上传的文件
            File file = new File(path);
            if (file != null) {
                /** 单文件上传 */
                if (file.isFile()) {
                    // getOutputStream() connects, so all the request headers above must be set
                    // before this line.
                    DataOutputStream dos = new DataOutputStream(
                            httpURLConnection.getOutputStream());
                    StringBuffer sb = new StringBuffer();
                    sb.append("--" + BOUNDARY).append("\r\n");
                    sb.append("Content-Disposition: form-data; name=\""
                            + name + "\"; " + "filename=\"" + file.getName()
                            + "\"" + "\r\n");
                    sb.append("Content-Type: " + "application/octet-stream; charset=" + CHARSET + "\r\n");
                    sb.append("\r\n");
                    // The part headers are encoded with the platform default charset, not CHARSET,
                    // which matters only for non-ASCII file or part names.
                    byte[] head = sb.toString().getBytes();
                    dos.write(head);
                    // 文件正文部分
                    // 把文件已流文件的方式 推入到URL中
                    InputStream dis = new FileInputStream(file);
                    int bytes = 0;
                    // The file is copied in 1024-byte chunks until read returns -1, so files of
                    // any size stream through without being loaded whole.
                    byte[] bufferOut = new byte[1024];
                    try {
                        while (true) {
                            bytes = dis.read(bufferOut);
                            if (bytes == -1)
                                break;
                            dos.write(bufferOut, 0, bytes);
                        }
                    } catch (IOException e) {
                        httpURLConnection.disconnect();
                        dis.close();
                        throw e;
                    }
                    // The file stream is closed here after a complete copy, or in the catch
                    // above when the copy fails.
                    dis.close();
                    // 添加一个\r\n分割一下
                    dos.write("\r\n".getBytes());

                    // 上传UserName
                    StringBuffer sd = new StringBuffer();
                    // The second part has the field name UserName and no filename; it follows the
                    // same delimiter, headers, blank line and CRLF layout as the file part.
                    sd.append("--" + BOUNDARY).append("\r\n");
                    sd.append("Content-Disposition: form-data; name=\""
                            + "UserName" + "\"").append("\r\n");
                    sd.append("\r\n");
                    byte[] valueByte = sd.toString().getBytes();
                    dos.write(valueByte);
                    // A fixed value is sent for UserName whatever the caller passes.
                    String value = "middle";
                    byte[] valueBytes = value.getBytes();
                    dos.write(valueBytes);
                    dos.write("\r\n".getBytes());

                    // 结束分隔符
                    byte[] end_data = ("--" + BOUNDARY + "--" + "\r\n")
                            .getBytes();
                    // The closing delimiter is the boundary with "--" after it; the server needs
                    // it to know the last part has ended.
                    dos.write(end_data);
                    dos.flush();

                    // 获取服务器返回的Json
                    int res = httpURLConnection.getResponseCode();
                    // Only exactly 200 counts as success; other 2xx codes such as 201 produce the
                    // error string.
                    if (res == HttpURLConnection.HTTP_OK) {
                        LogManager.writeOptLog("HttpManager" + "request success");
                        InputStream input = httpURLConnection.getInputStream();
                        // The reply lines are joined with no separators, so a multi-line JSON
                        // reply arrives as one line.
                        result = convertStreamToString(input);
                        LogManager.writeOptLog("HttpManager" + "result: " + result);
                    } else {
                        // The caller gets a string starting "request error: " plus the status
                        // code, for example "request error: 500", rather than an exception.
                        result = "request error: " + res;
                        LogManager.writeOptLog("HttpManager " + result);
                    }
                    // The connection is disconnected on this path and when the file copy fails.
                    // Other exceptions and the non-file branch skip it.
                    httpURLConnection.disconnect();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // URL and I/O failures are turned into a string starting "Error: ", so callers must
            // check the result text to tell success from failure.
            result = "Error: " + e.getMessage();
        } catch (IOException e) {
            e.printStackTrace();
            result = "Error: " + e.getMessage();
        }
        return result;
    }

    /**
     * A standalone entry point that calls uploadFile with a fixed local path, a fixed URL and an
     * empty part name, then prints the result string.
     */
    public static void main(String[] args) {
        String path = "D://110.jpg";
        String Url = "http://192.168.1.114/save.php";
        String name = "";
        String result = uploadFile(path, Url, name);
        System.out.println(result);
    }

    /**
     * Unlike the other helpers, this one lets IOException reach the caller, including one thrown
     * by a non-2xx status when getInputStream is called.
     */
    public static String HttpURLConnectionGet(String url) throws IOException {
        String result = "";
        String line = "";
        URL uURL = new URL(url);
        // The method is never set, so the connection uses HttpURLConnection's default of GET.
        HttpURLConnection httpURLConnection = (HttpURLConnection)NBSInstrumentation.openConnection(uURL.openConnection());
        try {
            InputStreamReader inputReader = new InputStreamReader(
                    httpURLConnection.getInputStream());
            BufferedReader bufReader = new BufferedReader(inputReader);
            try {
                // Lines are concatenated with no separator, so a reply of "a\nb" comes back as
                // "ab".
                while ((line = bufReader.readLine()) != null) {
                    result += line;
                }
            } finally {
                bufReader.close();
            }
        } finally {
            // The disconnect sits in a finally block, so it runs even when reading fails; the
            // inner finally has already closed the reader by then.
            httpURLConnection.disconnect();
        }
        return result;
    }

    /**
     * 将输入流读成字符串并关闭输入流
     */
    private static synchronized String convertStreamToString(InputStream is) {
        // Being synchronized on the class, only one thread converts a stream at a time. A read
        // error is printed and swallowed, so the text read up to that point is returned.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * The fallback passed to callbacks when a request fails: isSuccess is 0, code is "-1" and the
     * description reports a network error, with no data.
     */
    private <T> SkuBaseResponse<T> getErrorSkuBaseResponse() {
        SkuBaseResponse<T> resp = new SkuBaseResponse<T>();
        resp.setIsSuccess(0);
        resp.setCode("-1");
        resp.setDescription("网络异常");
        return resp;
    }

    /**
     * 获取可转赠的额度
     *@param customHttpCallBack
     */
    public void queryUnSendTotalAmountByUserUID(final CustomHttpCallBack<Double> customHttpCallBack) {

        // Sends the current user's UID as JSON. It assumes LibraryApplication already holds a user
        // bean, otherwise getUid is called on null.
        HashMap<String, String> map = new HashMap<>();
        //请求参数
        map.put("userUID",LibraryApplication.getInstance().getUserBean().getUid());

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(mediaType, gson.toJson(map));

        Call<SkuBaseResponse<Double>> resp = SkuRetrofitManage.getInstance().
                                                      getHttpServiceConnection().queryUnSendTotalAmountByUserUID(requestBody);
        SkuRetrofitManage.sendRequest(resp, new SkuRetrofitManage.RequestCallback<Double>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Double>> call, Response<SkuBaseResponse<Double>> response) {
                // Retrofit's body() is null for a non-2xx reply, so callers can receive null here
                // as well as a parsed response.
                customHttpCallBack.onRequestComplete(response.body());
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Double>> call, Throwable t) {
                // This failure path gets the singleton through getInstance(), so it does not
                // depend on the static field having been set already.
                customHttpCallBack.onRequestComplete(getInstance().<Double>getErrorSkuBaseResponse());
            }
        });
    }

    /**
     * 转增额度
     * @param salesOrderCode
     * @param rewardPayAmount
     */
    public void transactionPayment(String salesOrderCode, String rewardPayAmount, final CustomHttpCallBack<Boolean> customHttpCallBack){
        // The order code is sent under the salesOrderUID key, and the amount goes through as the
        // caller's string without being parsed.
        HashMap<String, String> map = new HashMap<>();
        //请求参数
        map.put("salesOrderUID", salesOrderCode);
        map.put("rewardPayAmount", rewardPayAmount);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(mediaType, gson.toJson(map));
        Call<SkuBaseResponse<Boolean>> resp = SkuRetrofitManage.getInstance().getHttpServiceConnection().transactionPayment(requestBody);
        SkuRetrofitManage.sendRequest(resp, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                customHttpCallBack.onRequestComplete(response.body());
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                // Reads the static httpManager, which is null unless getInstance has been called
                // before the failure arrives.
                customHttpCallBack.onRequestComplete(httpManager.<Boolean>getErrorSkuBaseResponse());
            }
        });
    }

    /**
     * Serializes the whole ShopInfoPar with the shared SkuUtils.gson and passes the parsed reply,
     * or the error response, to the callback.
     */
    public void getStoreInfo(ShopInfoPar par, final CustomHttpCallBack<StoreInfo> customHttpCallBack) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, SkuUtils.gson.toJson(par));
        Call<SkuBaseResponse<StoreInfo>> resp = SkuRetrofitManage.getInstance().
                getHttpServiceConnection().getStoreInfo(requestBody);
        SkuRetrofitManage.sendRequest(resp, new SkuRetrofitManage.RequestCallback<StoreInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<StoreInfo>> call, Response<SkuBaseResponse<StoreInfo>> response) {
                customHttpCallBack.onRequestComplete(response.body());
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<StoreInfo>> call, Throwable t) {
                customHttpCallBack.onRequestComplete(httpManager.<StoreInfo>getErrorSkuBaseResponse());
            }
        });
    }

    /**
     * Builds the request from the store and product UIDs plus a fixed list of fields to return, so
     * the caller cannot choose which fields come back.
     */
    public void getProductInfo(String storeId, String productUID, final CustomHttpCallBack<ProductInfoBean> customHttpCallBack) {
        ProductInfoPar par = new ProductInfoPar();
        par.setSalesOutletUID(storeId);
        par.setProductUID(productUID);
        // Each name here is a field the server is asked to return; a field left out of this list
        // will be missing from ProductInfoBean.
        List<String> requiredFields = new ArrayList<>();
        requiredFields.add("name");
        requiredFields.add("price");
        requiredFields.add("productStock");
        requiredFields.add("productStatus");
        requiredFields.add("description");
        requiredFields.add("barcode");
        requiredFields.add("categoryUID");
        requiredFields.add("categoryName");
        requiredFields.add("storeCategories");
        requiredFields.add("productPictures");
        requiredFields.add("productUID");
        requiredFields.add("supplyPrice");
        requiredFields.add("sellPoints");
        requiredFields.add("expirationTime");
        requiredFields.add("mobileDescription");//移动端描述
        requiredFields.add("productionPlace");//产地
        requiredFields.add("skucategoryID");//分类
        requiredFields.add("specifications");//规格
        requiredFields.add("weight");//重量
        requiredFields.add("productCategorysDic");//自身类目
        requiredFields.add("approvalStatus");
        requiredFields.add("productSalesOutletCategories");//销售单元类目字符串
        requiredFields.add("supportRCCategory");//商品积分类型
        requiredFields.add("isPrefer");
        par.setRequiredFields(requiredFields);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, SkuUtils.gson.toJson(par));
        Call<SkuBaseResponse<ProductInfoBean>> resp = SkuRetrofitManage.getInstance().getHttpServiceConnection().getProductInfo(requestBody);
        SkuRetrofitManage.sendRequest(resp, new SkuRetrofitManage.RequestCallback<ProductInfoBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<ProductInfoBean>> call, Response<SkuBaseResponse<ProductInfoBean>> response) {

                customHttpCallBack.onRequestComplete(response.body());
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<ProductInfoBean>> call, Throwable t) {
                customHttpCallBack.onRequestComplete(httpManager.<ProductInfoBean>getErrorSkuBaseResponse());
            }
        });
    }

    /***获取商品列表
     * @param par*/
    public void getProductList(ProductListPar par, final CustomHttpCallBack<SKUProductList> customHttpCallBack) {
        // Overwrites the caller's status, page size and page index, so every call asks for page 1
        // with up to 9999 items of that status. This also changes the caller's par object.
        par.setProductStatus(3);
        par.setPageSize(9999);
        par.setPageIndex(1);
        // A fixed list of fields for each product; it replaces any return fields the caller had
        // already set on par.
        String[] returnFields = new String[]{"id","name","sellingPoints","productCategoryID",
            "storeCategoryID","productPictures","mobileDescription","storeID","supplyPrice",
            "defaultPrice","specifications","weight","properties","createTime","barcode","uniqueID",
            "stock","description","supportRCCategory"};
            par.setReturnFields(returnFields);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, SkuUtils.gson.toJson(par));
        Call<SkuBaseResponse<SKUProductList>> resp = SkuRetrofitManage.getInstance().getHttpServiceConnection().getProductList(requestBody);
        SkuRetrofitManage.sendRequest(resp, new SkuRetrofitManage.RequestCallback<SKUProductList>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<SKUProductList>> call,
                                   Response<SkuBaseResponse<SKUProductList>> response) {
                customHttpCallBack.onRequestComplete(response.body());
            }
            @Override
            public void onFailure(Call<SkuBaseResponse<SKUProductList>> call, Throwable t) {
                customHttpCallBack.onRequestComplete(httpManager.<SKUProductList>getErrorSkuBaseResponse());
            }
        });
    }

    /**
     * 销售单元是否是商品的所属的
     */
    public void isAllow(String salesOutletUID, final CustomHttpCallBack<Boolean> customHttpCallBack) {
        // The UID is passed straight to the service method rather than in a JSON body, so how it
        // is encoded depends on that method's Retrofit annotations.
        Call<SkuBaseResponse<Boolean>> resp
                = SkuRetrofitManage.getInstance().getHttpServiceConnection().isAllow(salesOutletUID);
        SkuRetrofitManage.sendRequest(resp, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                customHttpCallBack.onRequestComplete(response.body());
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                customHttpCallBack.onRequestComplete(httpManager.<Boolean>getErrorSkuBaseResponse());
            }
        });
    }

    /**
     * The raw hand_params string is passed through to the service. Both the reply and the failure
     * are dropped if the activity has started finishing, so the callback may never run.
     */
    public void getDetailInfo(final Activity activity, String hand_params, final CustomHttpCallBack<DetailByCodeBean> customHttpCallBack) {
        Call<SkuBaseResponse<DetailByCodeBean>> resp
                = SkuRetrofitManage.getInstance().getHttpServiceConnection().getDetail(hand_params);
        SkuRetrofitManage.sendRequest(resp, new SkuRetrofitManage.RequestCallback<DetailByCodeBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<DetailByCodeBean>> call, Response<SkuBaseResponse<DetailByCodeBean>> response) {
                // Stops the callback from updating an activity that is closing; no other signal is
                // given to the caller in that case.
                if (!activity.isFinishing())
                    customHttpCallBack.onRequestComplete(response.body());
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<DetailByCodeBean>> call, Throwable t) {
                if (!activity.isFinishing())
                    customHttpCallBack.onRequestComplete(httpManager.<DetailByCodeBean>getErrorSkuBaseResponse());
            }
        });
    }

    /**
     * Built the same way as getDetailInfo, with the same rule that nothing is delivered once the
     * activity is finishing.
     */
    public void getDiscountAmnout(final Activity activity, String hand_params, final CustomHttpCallBack<DiscountAmountBean> customHttpCallBack) {
        Call<SkuBaseResponse<DiscountAmountBean>> resp
                = SkuRetrofitManage.getInstance().getHttpServiceConnection().getDiscountAmnout(hand_params);
        SkuRetrofitManage.sendRequest(resp, new SkuRetrofitManage.RequestCallback<DiscountAmountBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<DiscountAmountBean>> call, Response<SkuBaseResponse<DiscountAmountBean>> response) {
                if (!activity.isFinishing())
                    customHttpCallBack.onRequestComplete(response.body());
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<DiscountAmountBean>> call, Throwable t) {
                if (!activity.isFinishing())
                    customHttpCallBack.onRequestComplete(httpManager.<DiscountAmountBean>getErrorSkuBaseResponse());
            }
        });
    }

    public void getPaymentChange(double payAmount, String[] salesOrderUIDs, int orderType,
            final CustomHttpCallBack<PaymentChangeList> customHttpCallBack) {
        // The map holds Objects so that the array below serializes as a JSON array while the two
        // numbers go as strings.
        HashMap<String, Object> map = new HashMap<>();
        map.put("payAmount", SkuUtils.NumToString(payAmount));
        map.put("orderType", orderType + "");
        // Gson writes the String[] as a JSON array of strings, for example ["A","B"], and a null
        // array is left out of the output.
        map.put("salesOrderUIDs", salesOrderUIDs);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType,
                SkuUtils.gson.toJson(map));
        Call<SkuBaseResponse<PaymentChangeList>> resp
                = SkuRetrofitManage.getInstance().getHttpServiceConnection().getPayMethodList(requestBody);
        SkuRetrofitManage.sendRequest(resp,
                new SkuRetrofitManage.RequestCallback<PaymentChangeList>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<PaymentChangeList>> call,
                    Response<SkuBaseResponse<PaymentChangeList>> response) {
                customHttpCallBack.onRequestComplete(response.body());
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<PaymentChangeList>> call,
                    Throwable t) {
                customHttpCallBack.onRequestComplete(httpManager
                        .<PaymentChangeList>getErrorSkuBaseResponse());
            }
        });
    }

    /**
     * 当前登录用户通过手机支付密码鉴权
     */
    public void authByMobilePaymentPassword(final Activity activity, String paymentPassword, int passType,
            final CustomHttpCallBack<Boolean> customHttpCallBack) {
        // The plain text is the user's code and the password joined by a tab, for example
        // "U123\tpw"; the server must split on that tab.
        String info = LibraryApplication.getInstance().getUserBean().getCode() + "\t" + paymentPassword;
        PaymentPasswordBean passwordBean = new PaymentPasswordBean();
        //获取公钥
        String pubKey = SkuUtils.decryptStr(PreferenceUtils.getPrefString(activity, "GwkeyPref", "publickey", ""));
        // The public key is read from preferences and passed through SkuUtils.decryptStr; the text
        // is encrypted with it and then Base64-encoded before being sent.
        passwordBean.setPassInfo(RSACoder.encryptBySkuPubkeyToBase64(pubKey, info));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType,
                SkuUtils.gson.toJson(passwordBean)); // 转换成json对象放入网络请求体中
        Call<SkuBaseResponse<Boolean>> resp
                = SkuRetrofitManage.getInstance().getHttpServiceConnection()
                                          .authByMobilePaymentPassword(requestBody);
        // Uses the sendRequest overload that also takes the activity, and unlike the other
        // activity-based methods it delivers the callback without checking isFinishing.
        SkuRetrofitManage.sendRequest(activity, resp,
                new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call,
                    Response<SkuBaseResponse<Boolean>> response) {
                customHttpCallBack.onRequestComplete(response.body());
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call,
                    Throwable t) {
                customHttpCallBack.onRequestComplete(httpManager
                        .<Boolean>getErrorSkuBaseResponse());
            }
        });
    }

    /**
     * 从服务端获取交易信息(商家平台)
     */
    public void getGHTPrePayment(String code, String paymentType,
            WeiXinPrePayPar par,
            final CustomHttpCallBack<WeiXinPrePayBean> customHttpCallBack) {
        // These two fields are set to fixed values on every call, overwriting whatever the caller
        // put in par.
        par.setMerchantType("1"); //高汇通必传，具体含义不详
        par.setClientType("2"); // 高汇通必传，具体含义不详
        par.setSalesOrderCode(code);
        SkuUtils.printf("第三方支付类型:" + paymentType);
        // Maps the caller's payment type name to the server's code. An unknown name leaves par's
        // existing paymentType unchanged rather than failing.
        if ("Alipay".equals(paymentType)) {
            par.setPaymentType("4"); // 支付方式:支付宝支付
        } else if ("GHT-Bank".equals(paymentType)) {
            par.setPaymentType("9");    //银行
        } else if ("GHT-WeChat".equals(paymentType)) {
            par.setPaymentType("10");   //微信
        } else if ("GHT-AliPay".equals(paymentType)) {
            par.setPaymentType("13");   //支付宝
        } else if("GHT-CloudFlashPay".equals(paymentType)) {
        	par.setPaymentType("16");
        }
        // The full request JSON is printed before sending, after all the fields above have been
        // set.
        SkuUtils.printf("高汇通", SkuUtils.gson.toJson(par));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, SkuUtils.gson.toJson(par));
        Call<SkuBaseResponse<WeiXinPrePayBean>> resp
                = SkuRetrofitManage.getInstance().getHttpServiceConnection().getPrePayment(requestBody);
        SkuRetrofitManage.sendRequest(resp, new SkuRetrofitManage.RequestCallback<WeiXinPrePayBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<WeiXinPrePayBean>> call, Response<SkuBaseResponse<WeiXinPrePayBean>> response) {
                customHttpCallBack.onRequestComplete(response.body());
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<WeiXinPrePayBean>> call, Throwable t) {
                customHttpCallBack.onRequestComplete(httpManager.<WeiXinPrePayBean>getErrorSkuBaseResponse());
            }
        });
    }

    /**
     * 接力支付
     * @param req
     * @param customHttpCallBack
     */
    public void promotionPay(PromotionPayReq req, final CustomHttpCallBack<Boolean> customHttpCallBack) {
        // A null request sends an empty map rather than failing; otherwise the five values are
        // copied from req.
        Map<String, String> map = new HashMap<String, String>();
        if (req != null) {
            map.put("promotionGroupUniqueId", req.getPromotionGroupUniqueId());
            map.put("promotionUniqueId", req.getPromotionUniqueId());
            map.put("promotionGroupPrice", req.getPromotionGroupPrice());
            map.put("userPromotionGroupUinqueId", req.getUserPromotionGroupUinqueId());
            // The cash amount is set to the same value as the group price, so the whole group
            // price is sent as the cash part.
            map.put("cashPayAmount",req.getPromotionGroupPrice());

        }
        // The map goes straight to the service method, not as a Gson JSON body like most methods
        // here, so its encoding depends on that method's Retrofit annotations.
        Call<SkuBaseResponse<Boolean>> resp
                = SkuRetrofitManage.getInstance().getHttpServiceConnection().promotionPay(map);
        SkuRetrofitManage.sendRequest(resp, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                customHttpCallBack.onRequestComplete(response.body());
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                customHttpCallBack.onRequestComplete(httpManager.<Boolean>getErrorSkuBaseResponse());
            }
        });
    }

    /**
     * 付款接口（包括支付宝、微信、余额等）
     *
     * @param customHttpCallBack
     */

    public void payment(HashMap<String, String> map, final CustomHttpCallBack<Boolean> customHttpCallBack) {
        // Serializes the caller's map as it is, so the caller must supply every key the payment
        // endpoint expects.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, SkuUtils.gson.toJson(map));
        Call<SkuBaseResponse<Boolean>> resp = SkuRetrofitManage.getInstance().getHttpServiceConnection().payment(requestBody);
        SkuRetrofitManage.sendRequest(resp, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                customHttpCallBack.onRequestComplete(response.body());
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                customHttpCallBack.onRequestComplete(httpManager.<Boolean>getErrorSkuBaseResponse());
            }
        });
    }

    /**
     * 壹GEmall余额支付获取现金。
     *
     * @param customHttpCallBack
     * @return 无
     */
    public void paymentYiBellaVio(final Activity activity,
            Map<String, Object> hashMap, final CustomHttpCallBack<Boolean> customHttpCallBack) {
        // Logs the exact JSON sent, then posts it; the reply is delivered only if the activity is
        // not finishing.
        SkuUtils.printf("壹商城积分现金支付接口", SkuUtils.gson.toJson(hashMap));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, SkuUtils.gson.toJson(hashMap));
        Call<SkuBaseResponse<Boolean>> resp
                = SkuRetrofitManage.getInstance().getHttpServiceConnection().paymentYiBellaVio(requestBody);
        SkuRetrofitManage.sendRequest(resp, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                if (!activity.isFinishing()) {
                    customHttpCallBack.onRequestComplete(response.body());
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                if (!activity.isFinishing()) {
                    customHttpCallBack.onRequestComplete(httpManager.<Boolean>getErrorSkuBaseResponse());
                }
            }
        });
    }

    /**
     * 余额列表查询
     */
    public void getBalanceList(final Activity activity, final CustomHttpCallBack<List<BalanceListResp>> customHttpCallBack) {
        // Asks for the current user's balances under a fixed channel UID, with a fixed list of
        // fields to return.
        List<String> requiredFields = new ArrayList<>();
        requiredFields.add("type");
        requiredFields.add("amount");
        requiredFields.add("uid");
        requiredFields.add("code");
        requiredFields.add("name");
        requiredFields.add("creditTranferWithdrawAmount");
        requiredFields.add("status");
        requiredFields.add("availableAmount");
        requiredFields.add("reserveLimit");
        String uid = LibraryApplication.getInstance().getUserBean().getUid();
        BalanceListPar par = new BalanceListPar();
        // A fixed channel UID sent on every balance query; the caller cannot change it.
        par.setChannelUID("C70FC61F-5DAB-439F-B713-E4E30E44C898");
        par.setUserUID(uid);
        par.setRequiredFields(requiredFields);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, SkuUtils.gson.toJson(par));
        Call<SkuBaseResponse<List<BalanceListResp>>> resp
                = SkuRetrofitManage.getInstance().getHttpServiceConnection()
                                          .getBalanceList(requestBody);
        SkuRetrofitManage.sendRequest(resp,
                new SkuRetrofitManage.RequestCallback<List<BalanceListResp>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<List<BalanceListResp>>> call,
                    Response<SkuBaseResponse<List<BalanceListResp>>> response) {
                if (!activity.isFinishing()) {
                    customHttpCallBack.onRequestComplete(response.body());
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<List<BalanceListResp>>> call,
                    Throwable t) {
                if (!activity.isFinishing()) {
                    customHttpCallBack.onRequestComplete(httpManager.<List<BalanceListResp>>getErrorSkuBaseResponse());
                }
            }
        });
    }
    
    /**
     * 转赠额度
     *@return 无
     */
    public void checkUseAmount(final Activity activity,final CustomHttpCallBack<Double> customHttpCallBack){
    	// Sends no parameters, so the server works out the amount from the request context alone,
    	// and the reply is dropped if the activity is finishing.
    	Call<SkuBaseResponse<Double>> resp
        = SkuRetrofitManage.getInstance().getHttpServiceConnection().CheckUseAmount();
    	SkuRetrofitManage.sendRequest(resp, new SkuRetrofitManage.RequestCallback<Double>() {
			@Override
			public void onResponse(Call<SkuBaseResponse<Double>> call,
					Response<SkuBaseResponse<Double>> response) {
				if (!activity.isFinishing()) {
                    customHttpCallBack.onRequestComplete(response.body());
				}
			}
			
			@Override
			public void onFailure(Call<SkuBaseResponse<Double>> call, Throwable t) {
				if (!activity.isFinishing()) {
                    customHttpCallBack.onRequestComplete(httpManager.<Double>getErrorSkuBaseResponse());
                }
			}
		});
    }
    /**
     * 获取交易支付比例
     * 
     * @param transactionCode
     */
    public void getSalesOrderPayRatio(final Activity activity, String transactionCode,
            final CustomHttpCallBack<HashMap<String, String>> customHttpCallBack) {
        // The caller's transactionCode is sent under the salesOrderUID key; the reply data is a
        // plain string-to-string map.
        HashMap<String, String> map = new HashMap<>();
        map.put("salesOrderUID", transactionCode);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType,
                SkuUtils.gson.toJson(map));
        Call<SkuBaseResponse<HashMap<String, String>>> resp
                = SkuRetrofitManage.getInstance().getHttpServiceConnection().
                getSalesOrderPayRatio(requestBody);
        SkuRetrofitManage.sendRequest(resp, new SkuRetrofitManage.RequestCallback<HashMap<String, String>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<HashMap<String, String>>> call, Response<SkuBaseResponse<HashMap<String, String>>> response) {
                if (!activity.isFinishing()) {
                    customHttpCallBack.onRequestComplete(response.body());
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<HashMap<String, String>>> call, Throwable t) {
                if (!activity.isFinishing()) {
                    customHttpCallBack.onRequestComplete(
                            httpManager.<HashMap<String, String>>getErrorSkuBaseResponse());
                }
            }
        });
    }
    
    /** 可代理支付的订单列表
     * @param activity
     * @param pageindex 页数(1、2、3...)
     * @param customHttpCallBack
     */
    public void delegatePaymentList(final Activity activity, int pageindex,
            final CustomHttpCallBack<SkuOrderInfo> customHttpCallBack) {
        // Pages are numbered from 1 and each page holds a fixed 20 orders; the two numbers go as
        // JSON numbers, not strings.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageindex);
        map.put("pageSize", 20);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType,
                SkuUtils.gson.toJson(map));
        Call<SkuBaseResponse<SkuOrderInfo>> resp
                = SkuRetrofitManage.getInstance().getHttpServiceConnection().
                delegatePaymentList(requestBody);
        SkuRetrofitManage.sendRequest(resp, new SkuRetrofitManage.RequestCallback<SkuOrderInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<SkuOrderInfo>> call, Response<SkuBaseResponse<SkuOrderInfo>> response) {
                if (!activity.isFinishing()) {
                    customHttpCallBack.onRequestComplete(response.body());
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<SkuOrderInfo>> call, Throwable t) {
                if (!activity.isFinishing()) {
                    customHttpCallBack.onRequestComplete(
                            httpManager.<SkuOrderInfo>getErrorSkuBaseResponse());
                }
            }
        });
    }


    /**
     * Serializes par as JSON and hands delivery to sendUnlessFinishing, as checkPayForAnotherInfo
     * and applySubstitute also do.
     */
    public void confirmPayForOthers(final Activity activity, ConfirmPayForOthersBeanPar par, final CustomHttpCallBack<Boolean> customHttpCallBack) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType,
                SkuUtils.gson.toJson(par));
        sendUnlessFinishing(activity, SkuRetrofitManage.getInstance().getHttpServiceConnection().
                confirmPayForOthers(requestBody), customHttpCallBack);
    }

    /**
     * Checks the members who are to pay on the user's behalf (GW code and amount of each).
     */
    public void checkPayForAnotherInfo(final Activity activity, checkPayForAnotherInfoPar par, final CustomHttpCallBack<Boolean> customHttpCallBack) {
        // Builds the JSON body from par in one step; the reply is delivered only if the activity
        // is not finishing.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                SkuUtils.gson.toJson(par));
        sendUnlessFinishing(activity, SkuRetrofitManage.getInstance().getHttpServiceConnection().
                checkPayForAnotherInfo(requestBody), customHttpCallBack);
    }

    /**
     * Applies for the sales order to be paid by the listed members.
     */
    public void applySubstitute(final Activity activity, ApplySubstitutePar par, final CustomHttpCallBack<Boolean> customHttpCallBack) {
        // Sent the same way as checkPayForAnotherInfo, through the same helper and with the same
        // isFinishing rule.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                SkuUtils.gson.toJson(par));
        sendUnlessFinishing(activity, SkuRetrofitManage.getInstance().getHttpServiceConnection().
                applySubstitute(requestBody), customHttpCallBack);
    }

    /**
     * The callback is skipped if the activity is finishing by the time the reply arrives.
     */
    private void sendUnlessFinishing(final Activity activity, Call<SkuBaseResponse<Boolean>> resp, final CustomHttpCallBack<Boolean> customHttpCallBack) {
        // Uses the sendRequest overload without the activity, so the activity is used only for the
        // isFinishing checks; the failure path also reads the static httpManager.
        SkuRetrofitManage.sendRequest(resp, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                if (!activity.isFinishing()) {
                    customHttpCallBack.onRequestComplete(response.body());
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                if (!activity.isFinishing()) {
                    customHttpCallBack.onRequestComplete(
                            httpManager.<Boolean>getErrorSkuBaseResponse());
                }
            }
        });
    }

    /**
     * @param activity
     * @param customHttpCallBack
     */
    public void getDelegateAmountList(final Activity activity,
            final CustomHttpCallBack<ArrayList<Map<String, String>>> customHttpCallBack) {
        // The service call takes no body; the reply data is a list of string maps, delivered only
        // if the activity is not finishing.
        Call<SkuBaseResponse<ArrayList<Map<String, String>>>> resp
                = SkuRetrofitManage.getInstance().getHttpServiceConnection().getDelegateAmountList();
        SkuRetrofitManage.sendRequest(resp, new SkuRetrofitManage.RequestCallback<ArrayList<Map<String, String>>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<ArrayList<Map<String, String>>>> call, Response<SkuBaseResponse<ArrayList<Map<String, String>>>> response) {
                if (!activity.isFinishing()) {
                    customHttpCallBack.onRequestComplete(response.body());
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<ArrayList<Map<String, String>>>> call, Throwable t) {
                if (!activity.isFinishing()) {
                    customHttpCallBack.onRequestComplete(httpManager
                            .<ArrayList<Map<String, String>>>getErrorSkuBaseResponse());
                }
            }
        });
    }

    /**
     * 兑换升级码
     * @param activity
     * @param par
     */
    public void exchangeUpgradeCode(final Activity activity, ExchangeUpgradeCodePar par,
            final CustomHttpCallBack<UpgradeCodeStatusBean> customHttpCallBack) {
        // Serializes par as JSON and sends it through the activity-taking sendRequest overload.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType,
                SkuUtils.gson.toJson(par));
        Call<SkuBaseResponse<UpgradeCodeStatusBean>> resp
                = SkuRetrofitManage.getInstance().getHttpServiceConnection().
                exchangeUpgradeCode(requestBody);
        // Unlike authByMobilePaymentPassword, this method both passes the activity to sendRequest
        // and checks isFinishing itself before delivering.
        SkuRetrofitManage.sendRequest(activity, resp, new SkuRetrofitManage.RequestCallback<UpgradeCodeStatusBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<UpgradeCodeStatusBean>> call,
                    Response<SkuBaseResponse<UpgradeCodeStatusBean>> response) {
                if (!activity.isFinishing()) {
                    customHttpCallBack.onRequestComplete(response.body());
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<UpgradeCodeStatusBean>> call, Throwable t) {
                if (!activity.isFinishing()) {
                    customHttpCallBack.onRequestComplete(
                            httpManager.<UpgradeCodeStatusBean>getErrorSkuBaseResponse());
                }
            }
        });
    }


    /**###################################监听接口###################################**/

    public interface CustomHttpCallBack<T> {

        /**
         * Called at most once per request: with the parsed reply, with null when Retrofit has no
         * body, or with the error response. It is skipped entirely when an activity-guarded method
         * finds the activity finishing.
         */
        public void onRequestComplete(SkuBaseResponse<T> bean);

    }

}
