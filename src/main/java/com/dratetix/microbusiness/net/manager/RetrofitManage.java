package com.dratetix.microbusiness.net.manager;

import com.bellavio.library.net.data.HttpConfig;
import com.dratetix.microbusiness.net.service.HttpService;
import com.dratetix.yjg.net.util.JsonResponseBodyConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Singleton holding the Retrofit client of the shop service (HttpService). Its form posts answer
 * JSON objects, read by JsonResponseBodyConverter.
 */
public class RetrofitManage {
    public static final String BASE_URL = "https://shop-api.example/";

    private static RetrofitManage mInstance;
    private Retrofit mRetrofit;
    private HttpService mHttpService;

    public static synchronized RetrofitManage getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitManage();
        }
        return mInstance;
    }

    private Retrofit getRetrofit() {
        if (mRetrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(HttpConfig.resolve(BASE_URL))
                    .client(client)
                    .addConverterFactory(new Converter.Factory() {
                        @Override
                        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                            return new JsonResponseBodyConverter<Object>();
                        }
                    })
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    public HttpService getHttpServiceConnection() {
        if (mHttpService == null) {
            mHttpService = getRetrofit().create(HttpService.class);
        }
        return mHttpService;
    }

    /** Runs the request on the IO scheduler and hands its result to the subscriber on the main thread. */
    public <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }
}
