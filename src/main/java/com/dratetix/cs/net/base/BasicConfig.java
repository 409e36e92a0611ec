/*
 * Fetches a session token from the server and keeps it DES-encrypted in shared preferences.
 * getToken builds its own Retrofit client, posts the channel and client ids plus the RSA-encrypted
 * app id, and subscribes through RetrofitManage with a loading subscriber tied to the activity. On
 * success the encrypted form is saved while the caller's listener receives the plain token;
 * decryptDes reverses encryptDes with the same key to read the stored value back.
 */
package com.dratetix.cs.net.base;

import android.app.Activity;
import android.text.TextUtils;

import com.bellavio.library.net.data.HttpConfig;
import com.dratetix.cs.activity.BaseActivity;
import com.dratetix.cs.bean.TokenBean;
import com.dratetix.cs.net.manager.RetrofitManage;
import com.dratetix.cs.net.service.HttpService;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.data.RSACoder;
import com.dratetix.yjg.net.util.ProgressSubscriber;
import com.dratetix.yjg.net.util.SubscriberOnNextListener;
import com.dratetix.yjg.util.DesUtil;
import com.dratetix.yjg.util.LogManager;
import com.dratetix.yjg.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class BasicConfig {

    //获取token；onToken (may be null) gets it once it is stored
    public void getToken(final Activity activity, final SubscriberOnNextListener<String> onToken) {
        // A new client is built on every call, so this base URL and these converters apply only to
        // this request.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpConfig.resolve("http://203.0.113.10/API/"))
                .addConverterFactory(GsonConverterFactory.create())//设置数据解析器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        HttpService movieService = retrofit.create(HttpService.class);
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("ChannelID", String.valueOf(1));//渠道编号  用户
        maps.put("ClientID", String.valueOf(1));//标识码   用户
        // Only the app id is encrypted; both ids go out as the text "1".
        maps.put("AppID", RSACoder.encryptByPubkeyToBase64(Constants.APP_ID));
        Observable<TokenBean> observable = movieService.getToken(maps);
        RetrofitManage.getInstance().toSubscribe(observable,
                new ProgressSubscriber<TokenBean>(activity, R.string.common_loading_text_load, new SubscriberOnNextListener<TokenBean>() {
                    @Override
                    public void onNext(TokenBean getTokenResult) {
                        // Success is the text code "1"; any other code shows a dialog with the
                        // server's description and onToken is never called.
                        if (TextUtils.equals("1", getTokenResult.getCode())) {
                            TokenBean.TokenDataBean token = getTokenResult.getData();
                            String tokenENcode = token.getUserToken();
                            // If encryption throws, encryptDes returns an empty string and that
                            // empty value is what gets stored.
                            PreferenceUtils.setPrefString(GwtKeyApp.getInstance().getApplicationContext(), "GwkeyPref", "UserToken", encryptDes(tokenENcode));
                            if (onToken != null) {
                                onToken.onNext(tokenENcode);
                            }
                        } else {
                            BaseActivity.singleBtnFinishBackDialog(activity, getTokenResult.getDescription());
                        }
                    }
                }));
    }

    //des加密
    public String encryptDes(String token) {
        // Starts empty so a failed encryption returns "" instead of null; the error is logged and
        // printed, not rethrown.
        String tokenENcode = "";
        try {
            tokenENcode = DesUtil.encryptDES(token, "DES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            LogManager.printAndWriteErrorLog(getClass().getName(), getClass().getName() + "-encryptDes-String-" + e.toString());
            e.printStackTrace();
        }
        return tokenENcode;
    }

    //des解密
    public String decryptDes(String token) {
        String tokenENcode = "";
        try {
            tokenENcode = DesUtil.decryptDES(token, "DES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            LogManager.printAndWriteErrorLog(getClass().getName(), getClass().getName() + "-decryptDes-String-" + e.toString());
            e.printStackTrace();
        }
        return tokenENcode;
    }
}
