/*
 * Builds one Retrofit client and its SkuHttpService proxy, caches both in static fields, and
 * starts each request call on its own thread. getHttpServiceConnection creates the Retrofit on
 * first use through getRetrofit. The OkHttp client made there stamps every request with identity
 * headers, read from the GwkeyPref preferences and from device data. setSkuUrl clears both caches,
 * so the next getHttpServiceConnection rebuilds against the new URL. iSOutLog is read only while
 * the client is built, so it must be set before the first call.
 */
package com.bellavio.library.manager;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.util.PhoneUtil;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.SkuUtils;
import android.util.Log;

import com.bellavio.library.net.data.HttpConfig;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SkuRetrofitManage {

    /**
     * Read only inside getRetrofit while the client is built. Changing it afterwards has no effect
     * until setSkuUrl clears the cached client.
     */
    public static boolean iSOutLog = false;
    private static SkuHttpService mHttpService;
    private static Retrofit mRetrofit;
    /**
     * Assigning this field directly leaves any cached Retrofit on the old URL. Only setSkuUrl also
     * resets the caches.
     */
    public static String BASE_URL = "https://api.payment.example/";
    private static SkuRetrofitManage mInstance;

    public static void setSkuUrl(String skuUrl) {
        BASE_URL = skuUrl;
        // Both caches are dropped, so the next getHttpServiceConnection call builds a new client
        // and service with the new base URL.
        mHttpService = null;
        mRetrofit = null;
    }

    /**
     * The Retrofit and service handed out live in static fields, so every instance shares the same
     * ones.
     */
    public static SkuRetrofitManage getInstance() {
        if (mInstance == null) {
            synchronized (SkuRetrofitManage.class) {

                    mInstance = new SkuRetrofitManage();

            }
        }
        return mInstance;
    }

    private Retrofit getRetrofit() {

        if (null == mRetrofit) {
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

            // Runs on every request, so values saved to GwkeyPref after the client is built are
            // still picked up without rebuilding it.
            okHttpClientBuilder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder();
                    // Each user header is added only when its stored value is non-empty. header()
                    // replaces any value of the same name already on the request.
                    String tempID = PreferenceUtils.getPrefString(LibraryApplication.getInstance().getApplication(), "GwkeyPref", "tempID", "");
                    if (!TextUtils.isEmpty(tempID)) {
                        builder.header("tempID", tempID);
                    }
                    String token = PreferenceUtils.getPrefString(LibraryApplication.getInstance().getApplication(), "GwkeyPref", "token", "");
                    if (!TextUtils.isEmpty(token)) {
                        // The token is stored encrypted and is decrypted here before it is sent.
                        builder.header("userToken", SkuUtils.decryptStr(token));
                    }
                    String uid = PreferenceUtils.getPrefString(LibraryApplication.getInstance().getApplication(), "GwkeyPref", "uid", "");
                    if (!TextUtils.isEmpty(uid)) {
                        builder.header("userUID", uid);
                    }
                    // These device and client headers are set on every request, whatever is
                    // stored.
                    builder.header("clientID", PhoneUtil.getUniqueID());
                    builder.header("clientType", String.valueOf(3));
                    builder.header("brand", Build.BRAND);
                    builder.header("model", Build.MODEL);
                    builder.header("version", "1.0");
                    builder.header("clientSource", String.valueOf(2));
                    request = builder.build();
                    return chain.proceed(request);

                }
            });


            // Body logging is added only when iSOutLog is true and the API level is above KITKAT.
            // It comes after the header interceptor, so logged requests already carry those
            // headers.
            if (iSOutLog && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.d("YJG网络请求", message);
                    }
                });
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);//输出日志类型
                okHttpClientBuilder.addInterceptor(httpLoggingInterceptor);
            }
            OkHttpClient okHttpClient = okHttpClientBuilder.build();
            // The same client is handed to OkHttpUtils, so requests made through that library get
            // the same headers and logging.
            OkHttpUtils.initClient(okHttpClient);

            // Scalars is registered before Gson, so String and primitive bodies go to the scalars
            // converter and all other types fall through to Gson.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(HttpConfig.resolve(BASE_URL))
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

        }
        return mRetrofit;
    }

    /**
     * 获取连接
     */
    public SkuHttpService getHttpServiceConnection() {

        if (null == mHttpService) {
            // The proxy is built from the current Retrofit and cached. After setSkuUrl both are
            // null, so the proxy is rebuilt as well.
            mHttpService = getRetrofit().create(SkuHttpService.class);
        }

        return mHttpService;
    }

    public  interface RequestCallback<T> {
        void onResponse(Call<SkuBaseResponse<T>> call, Response<SkuBaseResponse<T>> response);

        void onFailure(Call<SkuBaseResponse<T>> call, Throwable t);
    }

    /**
     * Sequence number passed to each RequestRunnable. It is incremented only inside the
     * synchronized sendRequest, so concurrent callers get distinct numbers.
     */
    static long count = 0;

    public static <T> void sendRequest(Call<SkuBaseResponse<T>> call ,RequestCallback<T> callback){
        // Delegates with a null Activity.
        sendRequest(null, call, callback);
    }


    public static synchronized <T> void sendRequest(Activity activity, Call<SkuBaseResponse<T>> call, RequestCallback<T> callback){
        RequestRunnable requestRunnable = new RequestRunnable(activity,call,callback,count++);
        // Each request gets a fresh thread; nothing here waits for it or limits how many run.
        new Thread(requestRunnable).start();
    }
}
