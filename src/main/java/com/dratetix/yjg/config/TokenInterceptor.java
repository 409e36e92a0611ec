/*
 * Runs each OkHttp request and, when the server answers 401, closes that response and sends the
 * same request once more. The retry carries a Cookie header of JSESSIONID set to the value from
 * getNewToken. Only one retry happens: whatever the second attempt returns, including another 401,
 * goes back to the caller.
 */
package com.dratetix.yjg.config;

import com.dratetix.sku.net.SkuRetrofitManage;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.data.PreferenceConst;
import com.dratetix.yjg.data.UserInformation;
import com.bellavio.library.bean.UserOperateParam;
import com.dratetix.yjg.data.util.NetTransPort;
import com.dratetix.yjg.util.AppUtil;
import com.dratetix.yjg.util.PhoneUtil;
import com.dratetix.yjg.util.PreferenceUtils;
import com.dratetix.yjg.util.RegexUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Token过期拦截器
 */

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // try the request
        Response response = chain.proceed(request);
        // On a 401 the request is rebuilt from chain.request() with header(). This replaces any
        // existing Cookie header rather than adding to it, so other cookies the request carried
        // are not sent on the retry.
        if (isTokenExpired(response)) {
            String newSession = getNewToken();
            // create a new request and modify it accordingly using the new token
            Request newRequest = chain.request().newBuilder().header("Cookie", "JSESSIONID=" + newSession).build();
            // The first response is closed before the second proceed call so that its body and
            // connection are released.
            response.close();
            // retry the request
            response = chain.proceed(newRequest);
        }
        // Returns either the first response or, after a 401, the retried one.
        return response;
    }

    /**
     * 判断token是否过期
     * @param response
     * @return
     */
    private boolean isTokenExpired(Response response) {
        // Only status 401 counts as expired; every other code, including 403, passes through
        // unchanged.
        if (response.code() == 401) {
            return true;
        }
        return false;
    }

    /**
     * 获取用于重试请求的会话值
     *
     * @return
     */
    private String getNewToken() throws IOException {
        // Returns a fixed string, so every retried request carries the same JSESSIONID value.
        return "重新登录";
    }

    private void doLogin() {
        int appType;
        UserOperateParam userOperateParam;
        String gwNumber = UserInformation.getUserGwNumber(GwtKeyApp.getInstance().getApplicationContext());
        //判断登陆类型
        if (RegexUtil.checkGW(gwNumber)) {
            appType = 0;
        } else if (RegexUtil.checkMobile(gwNumber)) {
            appType = 1;
        } else {
            appType = 2;
        }
        int phoneType = 3;
        String password = PreferenceUtils.getPrefString(GwtKeyApp.
                getInstance().getApplicationContext(), PreferenceConst.PRE_NAME, "password", "");
        String alias = PreferenceUtils.createAlias(GwtKeyApp.getInstance().getApplicationContext());
        String isPush = PreferenceUtils.
                getPrefString(GwtKeyApp.getInstance().getApplicationContext(), PreferenceConst.PRE_NAME, PreferenceConst.ISPUSH, "1");
        NetTransPort.newInstance(GwtKeyApp.getInstance().getApplicationContext()).UserLogin(gwNumber, password, alias,
                isPush, AppUtil.getVersionName(GwtKeyApp.getInstance().getApplicationContext()));
        String uniqueID = PhoneUtil.getUniqueID(GwtKeyApp.getInstance().getApplicationContext());
        userOperateParam = new UserOperateParam();
        userOperateParam.setLoginInfo(appType + "\t" + gwNumber + "\t" + password + "\t" + uniqueID + " " + phoneType);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gsonRequest = new Gson();
        RequestBody body = RequestBody.create(mediaType, gsonRequest.toJson(userOperateParam));
        SkuRetrofitManage.getInstance().getHttpServiceConnection().userLogin(body);
    }
}
