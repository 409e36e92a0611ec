/*
 * Builds and caches a single Retrofit client for the SKU API and hands out the SkuHttpService
 * proxy created from it. Every request passes an interceptor that attaches identity headers read
 * from shared preferences, and debug builds also log full bodies. Callers either subscribe to an
 * RxJava Observable through toSubscribe, which runs work on the IO scheduler and delivers results
 * on the main thread, or enqueue a Call through sendRequest, which routes results to a
 * RequestCallback.
 */
package com.dratetix.sku.net;

import com.bellavio.library.net.data.HttpConfig;
import com.dratetix.sku.net.service.SkuHttpService;
import com.dratetix.yjg.BuildConfig;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.util.DesUtil;
import com.dratetix.yjg.util.LogManager;
import com.dratetix.yjg.util.PhoneUtil;
import com.dratetix.yjg.util.PreferenceUtils;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public enum  SkuRetrofitManage {
    INSTANCE;

    public static final String BASE_URL ="https://api.shop.example";

    private Retrofit mRetrofit;
    private SkuHttpService mHttpService;

    public static SkuRetrofitManage getInstance() {
        return INSTANCE;
    }

    /**
     * Built on the first call and reused afterwards, so changes to preferences do not rebuild it.
     * Header values still stay current because the interceptor reads them on each request.
     */
    private Retrofit getRetrofit(){
        if(mRetrofit == null){
            OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit();
            if (BuildConfig.DEBUG) {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(
                        new HttpLoggingInterceptor.Logger() {
                            @Override
                            public void log(String message) {
                                LogManager.printInfoLog("SKU网络请求", message);
                            }
                        });
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                // Added before the header interceptor, so the logger sees the request before the
                // identity headers are attached and they do not appear in its output.
                builder.addInterceptor(interceptor);
            }
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The stored token is decrypted before sending. Missing preferences default to
                    // an empty string, and a decryption failure also sends an empty token.
                    Request request = chain.request().newBuilder()
                            .addHeader("tempID",PreferenceUtils.getPrefString(GwtKeyApp.getInstance().getApplicationContext(), "GwkeyPref", "tempID", ""))
                            .addHeader("userToken",decryptDes(PreferenceUtils.getPrefString(GwtKeyApp.getInstance().getApplicationContext(), "GwkeyPref", "token", "")))
                            .addHeader("clientID",PhoneUtil.getUniqueID(GwtKeyApp.getInstance().getApplicationContext()))
                            .addHeader("clientType",String.valueOf(3))
                            .addHeader("userUID", PreferenceUtils.getPrefString(GwtKeyApp.getInstance().getApplicationContext(), "GwkeyPref", "uid", ""))
                            .build();
                    return chain.proceed(request);
                }
            });
            // Only the connect timeout is raised; read and write timeouts keep OkHttp's defaults.
            builder.connectTimeout(120, TimeUnit.SECONDS);// 超时时间
            OkHttpClient okHttpClient = builder.build();
            // Converter factories are tried in order: the scalars converter takes String and
            // primitive bodies as plain text, and every other type falls through to Gson.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(HttpConfig.resolve(BASE_URL))
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    public SkuHttpService getHttpServiceConnection(){
        if(mHttpService == null){
            // Retrofit creates a dynamic proxy for the interface, and caching it means every
            // caller shares the one client.
            mHttpService = getRetrofit().create(SkuHttpService.class);
        }
        return mHttpService;
    }

    public <T> void toSubscribe(Observable<T> o, Subscriber<T> s){
        // unsubscribeOn keeps teardown off the main thread, while the subscriber's callbacks run
        // on the main thread.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    private String decryptDes(String str){
        String temp = "";
        try {
            temp = DesUtil.decryptDES(str,"DES_KEY_");
        } catch (Exception e) {
            LogManager.writeErrorLog(e.toString());
            e.printStackTrace();
        }
        // Returns an empty string when decryption throws, after logging the error.
        return temp;
    }

    public static <T> void sendRequest(Call<SkuBaseResponse<T>> call, final RequestCallback<T> requestCallback){
        // Runs asynchronously; on Android, Retrofit delivers both callbacks on the main thread.
        call.enqueue(new Callback<SkuBaseResponse<T>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<T>> call, retrofit2.Response<SkuBaseResponse<T>> response) {
                try {
                    // Every code, listed or not, goes to onResponse. A null body, as on a non-2xx
                    // response, or an exception from the callback is caught and passed to
                    // onFailure.
                    switch (response.body().code){
                        case "1000":
                        case "500":
                        case "3000":
                        case "3001":
                        case "3002":
                        default:
                            requestCallback.onResponse(call,response);
                            break;
                    }
                } catch (Exception e) {
                    requestCallback.onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<T>> call, Throwable t) {
                // Network errors and cancellations arrive here and are passed on unchanged.
                requestCallback.onFailure(call, t);
            }
        });
    }

    /**
     * onResponse is reached only when response.body() is non-null, so implementations can read its
     * code without a null check.
     */
    public interface RequestCallback<T> {
        void onResponse(Call<SkuBaseResponse<T>> call, retrofit2.Response<SkuBaseResponse<T>> response);

        void onFailure(Call<SkuBaseResponse<T>> call, Throwable t);
    }
}
