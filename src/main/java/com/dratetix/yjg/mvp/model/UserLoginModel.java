/*
 * Logs a user in against two backends and maps each response onto OnGFTLoginListener callbacks.
 * The RequestBody overload calls the SKU service and reads a SkuBaseResponse code. The map
 * overload calls the RetrofitManage service, turns the JSONObject into a ResultBean through
 * Json2JavaAdapter and branches on its result code. Both subscribe on the IO scheduler, deliver on
 * the Android main thread and call requestCompleted when the stream completes; the returned
 * Subscription lets the caller cancel the request.
 */
package com.dratetix.yjg.mvp.model;

import android.text.TextUtils;

import com.dratetix.microbusiness.data.util.SkuUtils;
import com.dratetix.sku.net.SkuBaseResponse;
import com.dratetix.sku.net.SkuRetrofitManage;
import com.dratetix.yjg.data.bean.LoginInfo;
import com.bellavio.library.bean.UserInfo;
import com.dratetix.yjg.data.util.Json2JavaAdapter;
import com.dratetix.yjg.mvp.model.impl.IUserLoginModel;
import com.dratetix.yjg.mvp.model.listener.OnGFTLoginListener;
import com.dratetix.yjg.net.manager.RetrofitManage;
import com.dratetix.yjg.net.util.ApiCallback;
import com.dratetix.yjg.net.util.SubscriberCallBack;
import com.or.common.bean.ResultBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description:UserLoginModel
 */
public class UserLoginModel implements IUserLoginModel {
    @Override
    public Subscription login(RequestBody requestBody, Map<String, String> maps, final OnGFTLoginListener listener) {
        Observable<SkuBaseResponse<LoginInfo>> observable = SkuRetrofitManage.getInstance().getHttpServiceConnection().userLogin(requestBody);
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack(new ApiCallback<SkuBaseResponse<LoginInfo>>() {
                    @Override
                    public void onSuccess(SkuBaseResponse<LoginInfo> model) {

                        // Prints the whole response as JSON before any check; Gson writes a null
                        // model as "null", so it is still logged.
                        SkuUtils.printf("登录",SkuUtils.gson.toJson(model));
                        if(model!=null){
                            // Code "1000" with null resData leads to no callback at all, neither
                            // success nor failure.
                            if (TextUtils.equals("1000", model.getCode())) {//成功返回，登录成功
                                LoginInfo loginInfo = model.getResData();
                                if (loginInfo != null) {
                                    listener.loginSuccess(loginInfo);
                                }
                            }else if(TextUtils.equals("2000", model.getCode())){//密码错误
                                listener.loginFailed(1,"密码输入错误！");
                            }else{
                                listener.loginFailed(0,model.getDescription());
                            }
                        }else{
                            // A null response is reported as kind 0 with no reason text.
                            listener.loginFailed(0,null);
                        }
                    }

                    @Override
                    public void onFailure(int msg, String reason) {
                        // Transport errors reach the listener with the code and reason
                        // SubscriberCallBack supplies, through the same loginFailed used for
                        // server-side errors.
                        listener.loginFailed(msg,reason);
                    }

                    @Override
                    public void onCompleted() {
                        listener.requestCompleted();
                    }
                }));
    }

    @Override
    public Subscription login(Map<String, String> maps, final OnGFTLoginListener listener) {
        Observable<JSONObject> observable = RetrofitManage.getInstance().getHttpServiceConnection().login(maps);

        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack(new ApiCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject model) {
                        // The type of resultData depends on resultCode: a UserInfo for "1" and a
                        // list of strings for "2", so each branch casts it differently.
                        ResultBean resultBean = Json2JavaAdapter.getLoginInfo(model);
                        if (TextUtils.equals("1", resultBean.getResultCode())) {
                            UserInfo userInfo = (UserInfo) resultBean.getResultData();
                            if (userInfo != null) {
                                listener.loginSuccessOld(userInfo);
                            }
                        } else if (TextUtils.equals("2", resultBean.getResultCode())) {
                            List<String> gwtNumbers = (List<String>) resultBean.getResultData();
                            // Code "2" with a null or empty list leads to no callback.
                            if (gwtNumbers != null && gwtNumbers.size() > 0) {
                                listener.reLogin(gwtNumbers);
                            }
                        } else if (TextUtils.equals("0", resultBean.getResultCode())) {
                        }
                    }

                    @Override
                    public void onFailure(int msg, String reason) {
                        listener.loginFailed(msg,reason);
                    }

                    @Override
                    public void onCompleted() {
                        listener.requestCompleted();
                    }
                }));
    }
}
