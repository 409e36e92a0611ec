/*
 * Asks the server for the newest APK info. It builds a JSON body naming a fixed package, posts it
 * through the SKU Retrofit service, and passes the ApkInfo to the listener only when the response
 * code is "1000". The request runs on the IO scheduler and the result arrives on the Android main
 * thread; the returned Subscription lets the caller cancel it.
 */
package com.dratetix.yjg.mvp.model;

import android.text.TextUtils;

import com.dratetix.sku.net.SkuBaseResponse;
import com.dratetix.sku.net.SkuRetrofitManage;
import com.dratetix.yjg.data.bean.ApkInfo;
import com.dratetix.yjg.data.bean.CheckVersionParam;
import com.dratetix.yjg.mvp.model.impl.ICheckVersionModel;
import com.dratetix.yjg.mvp.model.listener.OnCheckVersionListener;
import com.dratetix.yjg.net.util.ApiCallback;
import com.dratetix.yjg.net.util.SubscriberCallBack;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description:CheckVersionModel实现类
 */

public class CheckVersionModel implements ICheckVersionModel {

    @Override
    public Subscription checkVersion(final OnCheckVersionListener listener) {
        CheckVersionParam checkVersionParam = new CheckVersionParam();
        checkVersionParam.setPackageNumber("com.gwt.gwtkey");
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson= new Gson();
        // Gson serializes the param object, and by default leaves out null fields, so the body
        // holds the package number set above.
        RequestBody body = RequestBody.create(JSON, gson.toJson(checkVersionParam));
        Observable<SkuBaseResponse<ApkInfo>> observable = SkuRetrofitManage.getInstance().getHttpServiceConnection().checkVersion(body);

        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack(new ApiCallback<SkuBaseResponse<ApkInfo>>() {
                    @Override
                    public void onSuccess(SkuBaseResponse<ApkInfo> model) {
                        try {
                            // Any other code, or an exception thrown by the listener itself, ends
                            // with no callback, so the listener only ever hears of success.
                            if (TextUtils.equals("1000", model.getCode())) {
                                ApkInfo apkInfo = model.getResData();
                                listener.onSuccess(apkInfo);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(int msg, String reason) {
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }
}
