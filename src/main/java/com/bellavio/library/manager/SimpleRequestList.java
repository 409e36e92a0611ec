package com.bellavio.library.manager;

import android.app.Activity;
import android.content.Context;

import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.LoginInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.YJGAdvertBean;
import com.bellavio.library.bean.requestjsonbean.AdRequest;
import com.bellavio.library.net.data.HttpConfig;
import com.bellavio.library.util.LogManager;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.SkuUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Requests that screens make in passing.
 */
public class SimpleRequestList {

    /** The advert position of the start page (the home banner is "002"). */
    private static final String START_PAGE_AD = "001";

    /**
     * Fetches the start page's advert for the city and keeps it for the next start: its picture
     * in the app's external files, the advert (naming that file) under "Start-page-ads". No advert
     * for the city removes the kept one; a failed request keeps it.
     */
    public static void getAdvertData(final Activity activity, String cityCode) {
        LoginInfo user = LibraryApplication.getInstance().getUserBean();
        String userCode = user != null && user.getCode() != null ? user.getCode() : "";
        AdRequest adRequest = new AdRequest(START_PAGE_AD, cityCode, userCode);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                SkuUtils.gson.toJson(adRequest));
        final Context context = activity.getApplicationContext();
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getAdvert(body),
                new SkuRetrofitManage.RequestCallback<List<YJGAdvertBean>>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<List<YJGAdvertBean>>> call,
                                           Response<SkuBaseResponse<List<YJGAdvertBean>>> response) {
                        SkuBaseResponse<List<YJGAdvertBean>> result = response.body();
                        if (result == null || !"1000".equals(result.getCode())) {
                            return;
                        }
                        List<YJGAdvertBean> adverts = result.getResData();
                        if (adverts == null || adverts.isEmpty() || adverts.get(0).getContent() == null) {
                            PreferenceUtils.setPrefString(context, "GwkeyPref", "Start-page-ads", "");
                            return;
                        }
                        keepAdvert(context, adverts.get(0));
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<List<YJGAdvertBean>>> call, Throwable t) {
                    }
                });
    }

    private static void keepAdvert(final Context context, final YJGAdvertBean advert) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = advert.getContent().getPictures();
                String name = "start_ad_" + Integer.toHexString(String.valueOf(url).hashCode());
                File file = new File(context.getExternalFilesDir(null), name);
                try {
                    InputStream in = new URL(HttpConfig.resolve(url)).openStream();
                    OutputStream out = null;
                    try {
                        out = new FileOutputStream(file);
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        try {
                            in.close();
                        } finally {
                            if (out != null) {
                                out.close();
                            }
                        }
                    }
                    advert.getContent().setPictures(name);
                    PreferenceUtils.setPrefString(context, "GwkeyPref", "Start-page-ads", SkuUtils.gson.toJson(advert));
                } catch (Exception e) {
                    LogManager.writeErrorLog("SimpleRequestList-keepAdvert-" + e);
                }
            }
        }).start();
    }
}
