package com.bellavio.library.manager;

import com.bellavio.library.net.data.HttpConfig;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Singleton Retrofit client of the pay gateway that PayApi queues its pre-pay and pay-result
 * requests on; each answer is read as a JSON object.
 */
public class RetrofitManage {
    public static final String BASE_URL = "http://service-one.example/";

    private static RetrofitManage mInstance;
    private HttpService mHttpService;

    /** The pay gateway's form posts, answered with JSON objects. */
    public interface HttpService {
        @FormUrlEncoded
        @POST("/ghtPay/prePayment")
        Call<JSONObject> ghtPrePay(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("/ghtPay/checkOrder")
        Call<JSONObject> ghtPayResult(@FieldMap Map<String, String> params);
    }

    public static synchronized RetrofitManage getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitManage();
        }
        return mInstance;
    }

    public synchronized HttpService getHttpServiceConnection() {
        if (mHttpService == null) {
            mHttpService = new Retrofit.Builder()
                    .baseUrl(HttpConfig.resolve(BASE_URL))
                    .addConverterFactory(new Converter.Factory() {
                        @Override
                        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                            return new Converter<ResponseBody, JSONObject>() {
                                @Override
                                public JSONObject convert(ResponseBody value) throws IOException {
                                    try {
                                        return new JSONObject(value.string());
                                    } catch (JSONException e) {
                                        throw new IOException(e);
                                    }
                                }
                            };
                        }
                    })
                    .build()
                    .create(HttpService.class);
        }
        return mHttpService;
    }
}
