package com.dratetix.yjg.net.manager;

import com.bellavio.library.net.data.HttpConfig;
import com.dratetix.yjg.config.TokenInterceptor;
import com.dratetix.yjg.net.service.HttpService;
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
 * The Retrofit client of the token service ({@link HttpService}): form posts whose JSON answers
 * go through {@link JsonResponseBodyConverter}, with {@link TokenInterceptor} on the connection.
 */
public class RetrofitManage {

    public static final String BASE_URL = "http://service-one.example/";
    private static final int TIME_OUT = 30;

    private static volatile RetrofitManage instance;

    private final HttpService httpService;

    private RetrofitManage() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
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
        httpService = retrofit.create(HttpService.class);
    }

    public static RetrofitManage getInstance() {
        if (instance == null) {
            synchronized (RetrofitManage.class) {
                if (instance == null) {
                    instance = new RetrofitManage();
                }
            }
        }
        return instance;
    }

    public HttpService getHttpServiceConnection() {
        return httpService;
    }

    /** Runs the request on the I/O scheduler and delivers to the subscriber on the main thread. */
    public <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
