package com.bellavio.library.manager;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.util.PhoneUtil;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.SkuUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.f;
import com.zhy.http.okhttp.b_2;
import com.zhy.http.okhttp.intercepter.HttpLoggingInterceptor;

import java.io.IOException;

import okhttp3.ab;
import okhttp3.ad;
import okhttp3.w;
import okhttp3.z;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SkuRetrofitManage {

    public static boolean iSOutLog = false;
    private static SkuHttpService mHttpService;
    private static Retrofit mRetrofit;
    public static String BASE_URL = "https://api.payment.example/";
    private static SkuRetrofitManage mInstance;

    public static void setSkuUrl(String skuUrl) {
        BASE_URL = skuUrl;
        mHttpService = null;
        mRetrofit = null;
    }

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
            z.a_2 okHttpClientBuilder = new z.a_2();

            okHttpClientBuilder.a(new w() {
                @Override
                public ad intercept(w.a_2 chain) throws IOException {
                    ab request = chain.request();
                    ab.a_2 builder = request.f();
                    String tempID = PreferenceUtils.getPrefString(LibraryApplication.getInstance().getApplication(), "GwkeyPref", "tempID", "");
                    if (!TextUtils.isEmpty(tempID)) {
                        builder.b("tempID", tempID);
                    }
                    String token = PreferenceUtils.getPrefString(LibraryApplication.getInstance().getApplication(), "GwkeyPref", "token", "");
                    if (!TextUtils.isEmpty(token)) {
                        builder.b("userToken", SkuUtils.decryptStr(token));
                    }
                    String uid = PreferenceUtils.getPrefString(LibraryApplication.getInstance().getApplication(), "GwkeyPref", "uid", "");
                    if (!TextUtils.isEmpty(uid)) {
                        builder.b("userUID", uid);
                    }
                    builder.b("clientID", PhoneUtil.getUniqueID());
                    builder.b("clientType", String.valueOf(3));
                    builder.b("brand", Build.BRAND);
                    builder.b("model", Build.MODEL);
                    builder.b("version", "1.0");
                    builder.b("clientSource", String.valueOf(2));
                    request = builder.d();
                    return chain.proceed(request);

                }
            });


            if (Build.VERSION.SDK_INT > 19) {
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor("YJG网络请求");
                httpLoggingInterceptor.a(HttpLoggingInterceptor.Level.BODY);//输出日志类型
                okHttpClientBuilder.a(httpLoggingInterceptor);
            }
            z okHttpClient = okHttpClientBuilder.c();
            b_2.a(okHttpClient);

            mRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(f.a())
                    .build();

        }
        return mRetrofit;
    }

    /**
     * 获取连接
     */
    public SkuHttpService getHttpServiceConnection() {

        if (null == mHttpService) {
            mHttpService = getRetrofit().create(SkuHttpService.class);
        }

        return mHttpService;
    }

    public  interface RequestCallback<T> {
        void onResponse(Call<SkuBaseResponse<T>> call, Response<SkuBaseResponse<T>> response);

        void onFailure(Call<SkuBaseResponse<T>> call, Throwable t);
    }

    static long count = 0;

    public static <T> void sendRequest(Call<SkuBaseResponse<T>> call ,RequestCallback<T> callback){
        sendRequest(null, call, callback);
    }


    public static synchronized <T> void sendRequest(Activity activity, Call<SkuBaseResponse<T>> call, RequestCallback<T> callback){
        RequestRunnable requestRunnable = new RequestRunnable(activity,call,callback,count++);
        new Thread(requestRunnable).start();
    }
}
