/*
 * Sends the prepay and pay-result requests through the shared Retrofit service and hands parsed
 * results to caller callbacks. Each request is built from a PrePayParams and enqueued
 * asynchronously. A successful body is parsed by Json2JavaAdapter and reaches the callback only if
 * it passes that method's checks. Transport failures from either call go to handleError, which
 * logs and shows a toast through the stored context, or logs the user out on a bodiless 401.
 * Replies that fail the checks end silently, so a caller may get neither a callback nor a toast.
 */
package com.dratetix.pay;

import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;
import android.widget.Toast;

import com.dratetix.pay.callback.PayResultCallback;
import com.dratetix.pay.callback.PrePayCallback;
import com.dratetix.pay.model.PayResult;
import com.dratetix.pay.model.PrePayParams;
import com.dratetix.pay.model.PrePayResultData;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.data.json.Json2JavaAdapter;
import com.dratetix.yjg.data.json.PayRequests;
import com.bellavio.library.manager.RetrofitManage;
import com.bellavio.library.util.LogManager;
import com.google.gson.JsonParseException;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.or.common.bean.ResultBean;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class PayApi {

    public final static int PAY_REQUEST_CODE = 2001;

    /**
     * Kept for the string lookups and toasts in handleError, which run after the request returns,
     * so it has to stay usable until both enqueued calls finish.
     */
    private Context context;

    private PayApi(Context context) {
        this.context = context;
    }

    /**
     * Builds a new PayApi on every call and caches nothing, so the synchronized keyword guards no
     * shared state and each instance keeps only the context it was given.
     */
    public synchronized static PayApi getInstance(Context context) {
        return new PayApi(context);
    }

    /**
     * Only eight fields of params go into the request: userId, symbol, shopId, orderName,
     * orderNum, code, recordType and tag; amount, sn, channel and the rest are not sent.
     */
    public void prePay(PrePayParams params, final PrePayCallback callback) {
        Call<JSONObject> call = RetrofitManage.getInstance().getHttpServiceConnection()
                .ghtPrePay(PayRequests.buildPrePayParams(params.getUserId(),
                params.getSymbol(), params.getShopId(), params.getOrderName(),
                params.getOrderNum(),
                params.getCode(), params.getRecordType(), params.getTag()));
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit delivers non-2xx statuses here rather than to onFailure, so an HTTP
                // error status or an empty body ends without a callback or a toast.
                if (response.isSuccessful() && response.body() != null) {
                    ResultBean bean = Json2JavaAdapter.parsePrePayInfo(response.body());
                    // Success means a result code of exactly "1"; TextUtils.equals treats a null
                    // code as a mismatch instead of throwing.
                    if (bean != null && TextUtils.equals("1", bean.getResultCode())) {
                        // The cast relies on parsePrePayInfo having stored a PrePayResultData as
                        // the result data.
                        PrePayResultData payResult = ((PrePayResultData) bean.getResultData());
                        // The callback fires only with non-null pay data, so a caller waiting on
                        // it must allow for no reply at all.
                        if (payResult != null && payResult.getPayData() != null) {
                            callback.onResult(payResult);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Network and other call failures are reported to the user here and never reach
                // the callback.
                PayApi.this.handleError(context, t);
            }
        });
    }

    /**
     * Sends userId, orderName, orderNum, code, callbackUrl and payMode; the shopId, symbol and tag
     * fields used by prePay are left out.
     */
    public void payResult(PrePayParams params, final PayResultCallback callback) {
        Call<JSONObject> call = RetrofitManage.getInstance().getHttpServiceConnection()
                .ghtPayResult(PayRequests.buildPayResultParams(params.getUserId(),
                params.getOrderName(), params.getOrderNum(),
                params.getCode(), params.getCallbackUrl(), params.getPayMode()));
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    JSONObject object = response.body();
                    String str = "";
                    // The body is turned back into JSON text through the instrumentation helper so
                    // that parseCommonResult can read it as a string.
                    if (!(object instanceof JSONObject)) {
                        str = object.toString();
                    } else {
                        str = NBSJSONObjectInstrumentation.toString((JSONObject) object);
                    }
                    ResultBean bean = Json2JavaAdapter.parseCommonResult(str);
                    // Unlike prePay, any parsed bean reaches the callback whatever its result
                    // code, so the caller has to check getResultCode itself.
                    if (bean != null) {
                        PayResult payResult = new PayResult(bean.getResultCode(), bean.getReason());
                        callback.onResult(payResult);
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                PayApi.this.handleError(context, t);
            }
        });
    }


    /**
     * Logs the throwable's class, then picks a string resource by failure type and shows it as a
     * toast (none after the 401 logout). Timeouts and refused connections share the same message.
     */
    private void handleError(Context context, Throwable t) {
        LogManager.printAndWriteErrorLog("GWTKey", "请求异常为" + t.getClass());
        String msg = null;
        if (t instanceof UnknownHostException) {
            msg = context.getString(R.string.network_connection_faile);
        } else if (t instanceof SocketTimeoutException) {
            msg = context.getString(R.string.network_connection_time_out);
        } else if (t instanceof ConnectException) {
            msg = context.getString(R.string.network_connection_time_out);
        } else if (t instanceof HttpException) {
            HttpException ex = (HttpException) t;
            // A 401 with no body counts as an ended session: logout2 runs and msg stays null, so
            // no toast follows.
            if (ex.response().body() == null && ex.response().code() == 401) {
                GwtKeyApp.getInstance().logout2();
            } else {
                // The status range picks the message: 404 falls in 400 to 417 and shows the URL
                // error, 503 falls in 500 to 505 and shows the busy text, and 418 or 507 fall
                // through to the generic network exception.
                int errorStatusCode = ex.code();
                if (errorStatusCode >= 400 && errorStatusCode <= 417) {
                    msg = context.getString(R.string.common_url_error);
                } else if (errorStatusCode >= 500 && errorStatusCode <= 505) {
                    msg = context.getString(R.string.network_connection_busy);
                } else {
                    msg = context.getString(R.string.network_connection_exception);
                }
            }
        } else if (t instanceof JsonParseException || t instanceof JSONException
                || t instanceof android.net.ParseException
                || t instanceof NullPointerException
                || t instanceof NumberFormatException) {   //数据解析异常
            // Gson and org.json parse errors, ParseException, NullPointerException and
            // NumberFormatException all share one data-error message.
            msg = context.getString(R.string.common_data_exception);
        } else {
            // Any other throwable, including I/O errors not named above, gets the unknown-error
            // text.
            msg = context.getString(R.string.common_unknown_error);
        }
        // msg is null only after the 401 logout.
        if (msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

}
