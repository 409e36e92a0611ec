package com.bellavio.library.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bellavio.library.bean.SkuBaseResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs one request of {@link SkuRetrofitManage#sendRequest} off the main thread and hands the answer
 * or the failure to the callback on the main thread; nothing is handed to an activity that is
 * finishing.
 */
class RequestRunnable<T> implements Runnable {

    private final Activity activity;
    private final Call<SkuBaseResponse<T>> call;
    private final SkuRetrofitManage.RequestCallback<T> callback;
    private final long id;

    RequestRunnable(Activity activity, Call<SkuBaseResponse<T>> call, SkuRetrofitManage.RequestCallback<T> callback, long id) {
        this.activity = activity;
        this.call = call;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void run() {
        try {
            final Response<SkuBaseResponse<T>> response = call.execute();
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onResponse(call, response);
                }
            });
        } catch (final Throwable t) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(call, t);
                }
            });
        }
    }

    private void post(final Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity != null && activity.isFinishing()) {
                    return;
                }
                runnable.run();
            }
        });
    }
}
