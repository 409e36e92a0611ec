package com.dratetix.cs.net.manager;

import com.bellavio.library.net.data.HttpConfig;
import com.dratetix.cs.net.service.HttpService;
import com.dratetix.yjg.BuildConfig;
import com.dratetix.yjg.util.LogManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Singleton holding the Retrofit client of the customer service backend (HttpService); answers
 * are read by Gson into the cs beans, and in debug builds each exchange is logged through
 * RequestLogger.
 */
public class RetrofitManage {
    public static final String BASE_URL = "http://203.0.113.10/API/";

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
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (BuildConfig.DEBUG) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new RequestLogger());
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(logging);
            }
            OkHttpClient client = builder
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(HttpConfig.resolve(BASE_URL))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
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

    static class RequestLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            LogManager.printInfoLog("网络请求", message);
        }
    }
}
