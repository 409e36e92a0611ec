/*
 * Builds the home screen header: an auto-scrolling advert banner, a background theme image, a
 * four-item shortcut grid and a two-line news strip. The constructor inflates the layout, looks up
 * its views, sets up the grid, click listeners and banner, then fires three network requests whose
 * callbacks fill the banner, the theme image and the news strip. The current location, taken from
 * the application at start or set later through setLocationInfo, gates the advert request and
 * three of the grid shortcuts. setLocationInfo and refreshData rerun only the three requests. The
 * context must be an Activity, since the theme callback casts it.
 */
package com.dratetix.yjg.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.HomeMenuAdapter;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.listener.OnItemClickListener2;
import com.dratetix.yjg.module.home.ShopListCommomActivity;
import com.dratetix.yjg.ui.activity.NewsActivity;
import com.dratetix.yjg.ui.activity.OptimalActivity;
import com.dratetix.yjg.util.CityQueries;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.baselib.util.ActivityUtils;
import com.bellavio.library.bean.HomeMenuBean;
import com.bellavio.library.bean.LocationInfo;
import com.bellavio.library.bean.LoginInfo;
import com.bellavio.library.bean.NewsBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.YJGAdvertBean;
import com.bellavio.library.bean.YJGConfigBean;
import com.bellavio.library.bean.requestjsonbean.AdRequest;
import com.bellavio.library.bean.requestjsonbean.NewsPar;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.SkuUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Response;

public class HomeHeadView extends LinearLayout {
    private Banner banner;
    /**
     * Shared by the banner, which is given this list in initBanner, and by the click listener,
     * which looks up the clicked advert by position.
     */
    private List<YJGAdvertBean> advertList = new ArrayList<>();
    private ImageView themeImageView;
    private Context context;
    /**
     * Built in initListeners; it must exist before initBanner hands it to the banner.
     */
    private com.youth.banner.listener.OnBannerListener bannerClickListener;
    private View newsTitleLayout;
    private TextView newsOneView,newsTwoView;
    public HomeHeadView(Context context) {
        this(context, null);
    }

    public HomeHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        setOrientation(VERTICAL);
        // Views are inflated and found before loadData, which uses them.
        inflate(getContext(), R.layout.fragment_home_main_head_layout, this);
        initViews();
        loadData();
    }

    /**
     * Null until the application or setLocationInfo supplies one; while null, no advert request is
     * sent and the first three shortcuts show a tip instead.
     */
    public LocationInfo location;

    private void loadData() {
        // Takes the application's location only if it already has one; otherwise location stays
        // null.
        if (GwtKeyApp.getInstance().getLocationInfo() != null) {
            location = GwtKeyApp.getInstance().getLocationInfo();
        }
        initMenu();
        // Must run before initBanner, or the banner would receive a null click listener.
        initListeners();
        initBanner();

        getAdvertData();
        getBgTheme();
        getNewsData();

    }

    /**
     * Reloads adverts, theme and news with the new location; the menu and banner setup are not
     * redone.
     */
    public void setLocationInfo(LocationInfo locationInfo) {
        this.location=locationInfo;
        refreshData();
    }

    private void initBanner() {
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setImageLoader(new ImageLoaderInterface<ImageView>() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each banner item is the YJGAdvertBean itself, not a URL, so the loader casts it
                // and reads the picture address from its content.
                YJGAdvertBean advertBean = (YJGAdvertBean) path;
                String imageUrl = advertBean.getContent().getPictures();
                if (imageView != null) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The address goes through CommonUtils.getMiddleUrl before loading, and the
                    // bundled advert image is shown while loading and on error.
                    String middleUrl = CommonUtils.getMiddleUrl(imageUrl);
                    Glide.with(context)
                            .load(middleUrl)
                            .placeholder(R.drawable.bellavio_advert)
                            .error(R.drawable.bellavio_advert)
                            .into(imageView);
                }
                CommonUtils.log("***************************", CommonUtils.getMiddleUrl(imageUrl));
            }

            @Override
            public ImageView createImageView(Context context) {
                return null;
            }
        });
        // Starts with the empty list; adverts arrive later through banner.update in getAdvertData.
        banner.setImages(advertList);
        // 设置轮播次数时间
        banner.setDelayTime(3000);
        banner.setOnBannerListener(bannerClickListener);
        banner.start();
    }

    public void refreshData(){
        getAdvertData();
        getBgTheme();
        getNewsData();
    }

    /**
     * Banner 点击事件
     */
    public static void handleAdvertClick(YJGAdvertBean bean) {
        CommonUtils.log("广告:", CommonUtils.gson.toJson(bean));
        // Dispatches on the target type string. Types 1 and 5 open the web view with the whole
        // advert. Type 4 opens it with the target as uid, but only when the advert reports
        // permission. Type 6 opens the /GwMicroMallActivity/ route for a logged-in user and the
        // login page otherwise. Any other type does nothing.
        switch (bean.getContent().getTargetType()) {
            case "1":
                ARouter.getInstance().build("/WebViewActivity/").withSerializable("yjgAdvertBean", bean).navigation();
                break;
            case "4":
                if (bean.isExistPermission()) {
                    ARouter.getInstance().build("/WebViewActivity/").withString("uid", bean.getContent().getTarget()).navigation();
                }
                break;
            case "5":
                ARouter.getInstance().build("/WebViewActivity/").withSerializable("yjgAdvertBean", bean).navigation();
                break;
            case "6":
                if (GwtKeyApp.getInstance().getLoginInfo() != null) {
                    ARouter.getInstance().build("/GwMicroMallActivity/").withSerializable("yjgAdvertBean", bean).navigation();
                } else {
                    ARouter.getInstance().build("/PwdForLoginActivity/PwdForLoginActivity").navigation();
                }
                break;
        }
    }

    private void initListeners() {
        bannerClickListener = new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores positions past the list's end; an exception while handling the click is
                // caught and dropped.
                if (advertList != null && position < advertList.size()) {
                    try {
                        YJGAdvertBean bean = advertList.get(position);
                        handleAdvertClick(bean);
                    } catch (Exception e) {

                    }
                }
            }
        };
        newsTitleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the news title opens NewsActivity from the stored context.
                Intent intent = new Intent(context, NewsActivity.class);
                context.startActivity(intent);
            }
        });
    }

    private void initViews() {
        banner = (Banner) findViewById(R.id.item_home_banner);
        themeImageView = (ImageView) findViewById(R.id.iv_bg_theme);
        newsOneView = (TextView) findViewById(R.id.tv_news_one);
        newsTwoView = (TextView) findViewById(R.id.tv_news_two);
        newsTitleLayout = findViewById(R.id.ll_news_title);
    }

    private void initMenu() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.menuRv);
        // Four columns, so the four items below fill a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        List<HomeMenuBean> homeMenuBeen = new ArrayList<>();
        // ivRes and names are parallel arrays of equal length; an item's icon and label share an
        // index, and the click handler below relies on this order.
        Integer[] ivRes = {R.mipmap.icon_food, R.mipmap.icon_waimai, R.mipmap.icon_all,R.drawable.icon_optimal};
        String[] names = {"美食", "外卖", "全部分类","示例自营"};
        for (int i = 0, length = ivRes.length; i < length; i++) {
            HomeMenuBean hmb = new HomeMenuBean();
            hmb.setIvRes(ivRes[i]);
            hmb.setName(names[i]);
            homeMenuBeen.add(hmb);
        }
        HomeMenuAdapter homeMenuAdapter = new HomeMenuAdapter(getContext(), homeMenuBeen);
        recyclerView.setAdapter(homeMenuAdapter);

        homeMenuAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                // Converts the zero-based position to 1..4. Item 4 opens OptimalActivity without
                // needing a location; items 1 to 3 open the shop list and need one.
                int pos=position+1;
                if(pos==4){
                    ActivityUtils.launchActivity(context.getPackageName(),OptimalActivity.class.getName());
                }else {
                if (location != null) {
                    switch (pos) {
                        case 1:
                            Bundle bundle = new Bundle();
                            bundle.putString("salesList", "美食");
                            ActivityUtils.launchActivity(context.getPackageName(),
                                    ShopListCommomActivity.class.getName(), bundle);
                            break;
                        case 2:
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("salesList", "外卖");
                            // Only the second item passes the location on to the shop list.
                            bundle2.putSerializable("locationInfo", location);
                            ActivityUtils.launchActivity(context.getPackageName(),
                                    ShopListCommomActivity.class.getName(), bundle2);
                            break;
                        case 3:
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("salesList", "全部");
                            ActivityUtils.launchActivity(context.getPackageName(),
                                    ShopListCommomActivity.class.getName(), bundle3);
                            break;
                    }

                } else {
                    // Without a location the user gets a one-button tip whose button just
                    // dismisses it.
                    TipDialogHelper.getInstance().showOneButtonTip(context, "", "该功能需要首先获取你的位置信息", "",
                            new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TipDialogHelper.dismissDialog();
                                }
                            });
                }

                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means this view never consumes touches itself; children still receive
        // them through dispatch, and events they leave unclaimed go back to the parent.
        return false;
    }

    public void getAdvertData() {
        // 首页轮播广告
        String districtCode;
        // A null location throws here, and so does a failed district lookup; in either case the
        // method returns without sending a request.
        try {
            districtCode = CityQueries.getDistrictCodeByName(location.getCityName());
        } catch (Exception e) {
            return;
        }
        // Left empty when no user is logged in.
        String userCode = "";
        if(GwtKeyApp.getInstance().getLoginInfo() != null){
            userCode = GwtKeyApp.getInstance().getLoginInfo().getCode();
        }

        AdRequest adRequest = new AdRequest("002", districtCode, userCode);
        SkuUtils.printf("示例App首页轮播广告", SkuUtils.gson.toJson(adRequest));
        // Sent as a JSON body holding the serialized AdRequest.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), SkuUtils.gson.toJson(adRequest));
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getAdvert(body),
                new SkuRetrofitManage.RequestCallback<List<YJGAdvertBean>>() {

                    @Override
                    public void onResponse(Call<SkuBaseResponse<List<YJGAdvertBean>>> call,
                                           Response<SkuBaseResponse<List<YJGAdvertBean>>> response) {
                        // Only a body whose code is "1000" is used; other codes and failed
                        // requests change nothing.
                        if (response.body().code.equals("1000")) {
                            List<YJGAdvertBean> resData = response.body().getResData();
                            // Compares the Gson JSON of the current list with that of the new one,
                            // so an unchanged advert set skips banner.update.
                            if (advertList != null
                                    && SkuUtils.gson.toJson(advertList).equals(
                                    SkuUtils.gson.toJson(resData))) {
                                return;
                            } else {
                                banner.update(response.body().getResData());
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<List<YJGAdvertBean>>> call, Throwable t) {

                    }

                });
    }

    /**
     * 首页背景主题
     */
    private void getBgTheme() {
        // Asks for one config value by key; the answer is a JSON string that is parsed below.
        String request = "{\"configKey\":\"YJGHomeBackgroundMapConfig\"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getYJGConfigValue(body),
                new SkuRetrofitManage.RequestCallback<YJGConfigBean>() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void onResponse(Call<SkuBaseResponse<YJGConfigBean>> call, Response<SkuBaseResponse<YJGConfigBean>> response) {
                        // Drops the result once the Activity is destroyed, since Glide cannot load
                        // into a destroyed Activity. The cast requires an Activity context, and
                        // isDestroyed needs API 17, hence the TargetApi annotation.
                        if (((Activity) context).isDestroyed()) {
                            return;
                        }
                        try {
                            String configValue = response.body().getResData().getConfigValue();
                            SkuUtils.printf("styleImgUrl", configValue);
                            JSONObject object = NBSJSONObjectInstrumentation.init(configValue);
                            // optString returns an empty string when "Style" is missing. An empty
                            // value or the literal text null falls back to the bundled bg_theme
                            // image.
                            String styleImgUrl = object.optString("Style");
                            CommonUtils.log("tag", TextUtils.isEmpty(styleImgUrl) + "styleImgUrl===============" + "null".equals(styleImgUrl));
                            if (TextUtils.isEmpty(styleImgUrl) || "null".equals(styleImgUrl)) {
                                Glide.with(context)
                                        .load(R.drawable.bg_theme)
                                        .into(themeImageView);

                            } else {
                                String middleUrl = CommonUtils.getMiddleUrl(styleImgUrl);
                                Glide.with(context)
                                        .load(middleUrl)
                                        .placeholder(R.drawable.bg_theme)
                                        .error(R.drawable.bg_theme)
                                        .into(themeImageView);
                            }
                        } catch (Exception e) {
                            // Any parse or response error only prints the stack trace and leaves
                            // the theme image as it was.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<YJGConfigBean>> call, Throwable t) {

                    }


                });
    }

    /**
     * 头条新闻*
     */
    public void getNewsData(){
        NewsPar newsPar= new NewsPar();
        // Asks for page 1 with two items, one for each news line.
        newsPar.setPageIndex(1);
        newsPar.setPageSize(2);
        String userCode = "";
        LoginInfo loginInfo = GwtKeyApp.getInstance().getLoginInfo();
        if(loginInfo != null){
            userCode = loginInfo.getCode();
            // The user code is sent only for a logged-in user whose code is non-empty.
            if(!TextUtils.isEmpty(userCode)){
                newsPar.setUsercode(userCode);
            }
        }

        CommonUtils.log("示例App首页头条", userCode+"/"+new Gson().toJson(newsPar));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(newsPar));
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getNewsList(body),
                new SkuRetrofitManage.RequestCallback<NewsBean>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<NewsBean>> call, Response<SkuBaseResponse<NewsBean>> response) {
                        try {
                            CommonUtils.log("示例App首页头条", CommonUtils.gson.toJson(response.body()));
                            NewsBean newsBean = response.body().getResData();
                            if(newsBean != null && newsBean.getList() != null && newsBean.getList().size()>0){
                                newsTitleLayout.setVisibility(VISIBLE);
                                // Each title is prefixed with a middle dot; with a one-item list,
                                // the second line is set to empty text.
                                newsOneView.setText("·"+newsBean.getList().get(0).getTitle());
                                String twoTitle = "";
                                if(newsBean.getList().size()>1) {
                                    twoTitle = "·" + newsBean.getList().get(1).getTitle();
                                }
                                newsTwoView.setText(twoTitle);
                            }
                            else{
                                // An empty or missing list, an exception or a failed request each
                                // hide the news strip.
                                newsTitleLayout.setVisibility(GONE);
                            }
                        } catch (Exception e) {
                            newsTitleLayout.setVisibility(GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<NewsBean>> call, Throwable throwable) {
                        newsTitleLayout.setVisibility(GONE);
                    }
                });
    }
}
