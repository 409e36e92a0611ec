/*
 * Builds the home screen header as a vertical layout holding a title bar, an ad banner, a
 * four-entry menu grid, a themed background image and a two-line news strip. The constructor
 * inflates the layout, looks up the child views, wires the menu, banner and title bar, then fires
 * three asynchronous requests (ads, background config, news) whose callbacks fill those views
 * later. The location in locationInfo is shared state: the ad request derives a district code from
 * it, and three of the menu entries refuse to open without it. setLocationInfo and refreshData
 * rerun the three requests. The context must be an Activity, because it is cast to one for
 * permissions, the destroyed check and opening settings. setFragmentContext must be called before
 * a title tap opens the city picker.
 */
package com.dratetix.yjg.widget;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.dratetix.yjg.module.search.TotalSearchActivity;
import com.dratetix.yjg.ui.WebViewActivity;
import com.dratetix.yjg.ui.activity.OptimalActivity;
import com.dratetix.yjg.ui.activity.PwdForLoginActivity;
import com.dratetix.yjg.ui.activity.YJGCityPickerActivity;
import com.dratetix.yjg.util.StatusBarUtils;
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
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @Description 首页头部视图
 */
public class HomeHeadViewOld extends LinearLayout {

    private YJGTitleBar titleBar;
    private View headerView;
    private Banner banner;
    /**
     * Handed to the banner once at start and read by position in the click listener; the ad
     * callback also compares fresh data against it to skip identical updates.
     */
    private List<YJGAdvertBean> advertList = new ArrayList<>();
    /**
     * Built in createBannerListener, which init runs before initBanner, because initBanner
     * registers this reference with the banner.
     */
    private com.youth.banner.listener.OnBannerListener bannerListener;
    private Context context;
    /**
     * Created from the context cast to Activity, so constructing this view with any other kind of
     * Context throws ClassCastException.
     */
    private RxPermissions rxPermissions;
    private ImageView bgThemeView;
    private TextView newsOneView, newsTwoView;
    private View newsTitleLayout;
    /**
     * Stays null until the application already knows a location or setLocationInfo supplies one.
     * While null, the ad request is skipped and the first three menu entries show a tip instead of
     * opening.
     */
    public LocationInfo locationInfo;


    public HomeHeadViewOld(Context context) {
        this(context, null);
    }

    public HomeHeadViewOld(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: the layout must be inflated before findViews can find its children, and
     * init reads those children.
     */
    public HomeHeadViewOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.fragment_home_main_head_layout, this);
        findViews();
        init();
    }

    private void init() {
        rxPermissions = new RxPermissions((Activity) context);
        // Copied only when the application has a location, so locationInfo otherwise keeps its
        // null default.
        if (GwtKeyApp.getInstance().getLocationInfo() != null) {
            locationInfo = GwtKeyApp.getInstance().getLocationInfo();
        }
        initMenu();
        createBannerListener();
        initBanner();
        initTitleBar();
        // Each of these three calls only starts a request; views change when the callbacks arrive.
        getAdvertData();
        getBgTheme();
        getNewsData();
    }

    /**
     * Until this is called, no title click listener is set from here. The picker gets the current
     * title text as "cityName".
     */
    public void setFragmentContext(Fragment fragment) {
        titleBar.setOnToolBarTitleClickListener(new YJGTitleBar.OnTitleClickListener() {
            @Override
            public void onTitleClick(View v) {
                String name = titleBar.getTitle().getText().toString();
                Intent intent = new Intent(context, YJGCityPickerActivity.class);
                intent.putExtra("cityName", name);
                // Started through the fragment with request code 1, so the chosen city comes back
                // to that fragment's onActivityResult, not to the activity.
                fragment.startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Replaces the shared location and reruns all three requests; a null argument is allowed and
     * simply makes getAdvertData return without a request.
     */
    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
        refreshData();
    }

    private void initBanner() {
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setImageLoader(new ImageLoaderInterface<ImageView>() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner gives back each element of the image list as path; the cast works
                // because the list only ever holds YJGAdvertBean items.
                String imgUrl = ((YJGAdvertBean) path).getContent().getPictures();
                if (imageView != null) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The bundled advert drawable shows while the image loads and stays if loading
                    // fails.
                    Glide.with(context)
                            .load(CommonUtils.formatImageUrl(imgUrl))
                            .placeholder(R.drawable.bellavio_advert)
                            .error(R.drawable.bellavio_advert)
                            .into(imageView);
                }
                CommonUtils.log("***************************", CommonUtils.formatImageUrl(imgUrl));
            }

            @Override
            public ImageView createImageView(Context context) {
                return null;
            }
        });
        // Only the initial list is passed here; later server results reach the banner through
        // banner.update in getAdvertData.
        banner.setImages(advertList);
        // Each slide stays for 3000 ms before the banner moves on.
        banner.setDelayTime(3000);
        banner.setOnBannerListener(bannerListener);
        banner.start();
    }


    private void initTitleBar() {
        LinearLayout.LayoutParams headerViewParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(context));
        headerView.setLayoutParams(headerViewParams);
        headerView.setBackgroundResource(R.color.transparent);
        // Hides the back action, puts the location icon beside the title (which holds the city
        // name), and shows scan on the left and search on the right.
        titleBar.setBackPressed(false);
        titleBar.setDrableTitleLeft(R.mipmap.nav_icon_position);
        titleBar.setDarkerTheme();
        titleBar.setTBackgroundRes(R.color.gray_transparent);
        titleBar.setLeftImg(R.drawable.scan_white);
        titleBar.setRightImg(R.drawable.icon_nav_search);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                onScanClick();
            }

            @Override
            public void onRightClick(View v) {
                Intent intent = new Intent(context, TotalSearchActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Reruns only the network-driven parts; the menu, banner setup and title bar are not rebuilt.
     */
    public void refreshData() {
        getAdvertData();
        getBgTheme();
        getNewsData();
    }

    /**
     * Dispatches on the ad's target type string. "1" and "5" open the web page screen with the
     * whole bean as an extra, "4" routes by the target uid only when isExistPermission is true,
     * "6" sends logged-out users to login and others to the micro mall, and any other value does
     * nothing. A null type would throw in the String switch, which the banner listener's catch
     * absorbs.
     */
    private void handleAdvertClick(YJGAdvertBean yjgAdvertBean) {
        CommonUtils.log("广告:", CommonUtils.gson.toJson(yjgAdvertBean));
        switch (yjgAdvertBean.getContent().getTargetType()) {
            case "1":
            case "5":
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("yjgAdvertBean", yjgAdvertBean);
                context.startActivity(intent);
                break;
            case "4":
                if (yjgAdvertBean.isExistPermission()) {
                    ARouter.getInstance().build("/WebViewActivity/")
                            .withString("uid", yjgAdvertBean.getContent().getTarget()).navigation();
                }
                break;
            case "6":
                if (GwtKeyApp.getInstance().getLoginInfo() == null) {
                    // A logged-out tap on a type "6" ad goes to login and does not resume the mall
                    // afterwards.
                    ARouter.getInstance().build("/PwdForLoginActivity/PwdForLoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/GwMicroMallActivity/")
                            .withSerializable("yjgAdvertBean", yjgAdvertBean).navigation();
                }
                break;

            default:
        }
    }


    private void createBannerListener() {
        bannerListener = new com.youth.banner.listener.OnBannerListener() {

            @Override
            public void OnBannerClick(int position) {
                // Ignores clicks whose position is outside the current list, for example any
                // position while the list is empty.
                if (advertList == null || position < 0 || position >= advertList.size()) {
                    return;
                }
                // Any exception from lookup or click handling, such as missing content, is
                // swallowed, so a bad ad does nothing on tap.
                try {
                    YJGAdvertBean yjgAdvertBean = advertList.get(position);
                    handleAdvertClick(yjgAdvertBean);
                } catch (Exception e) {
                }
            }
        };
    }


    private void findViews() {
        banner = findViewById(R.id.item_home_banner);
        bgThemeView = (ImageView) findViewById(R.id.iv_bg_theme);
        titleBar = findViewById(R.id.title_bar);

        newsOneView = (TextView) findViewById(R.id.tv_news_one);
        newsTwoView = (TextView) findViewById(R.id.tv_news_two);
        newsTitleLayout = findViewById(R.id.ll_news_title);
    }

    /**
     * Builds the four entries from two parallel arrays, so the arrays must stay the same length
     * and in matching order; the loop runs over the icon array and indexes the name array with the
     * same i. Four grid columns put all four entries in one row.
     */
    private void initMenu() {
        int[] ivArray = {R.mipmap.icon_food, R.mipmap.icon_waimai, R.mipmap.icon_all
                , R.drawable.icon_optimal};
        String[] nameArray = {"美食", "外卖", "全部分类", "壹键自营"};
        List<HomeMenuBean> homeMenuBeans = new ArrayList<>();
        HomeMenuBean homeMenuBean;
        for (int i = 0; i < ivArray.length; i++) {
            homeMenuBean = new HomeMenuBean();
            homeMenuBean.setIvRes(ivArray[i]);
            homeMenuBean.setName(nameArray[i]);
            homeMenuBeans.add(homeMenuBean);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.menuRv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        HomeMenuAdapter adapter = new HomeMenuAdapter(getContext(), homeMenuBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int i) {
                // The adapter position is turned into a 1-based entry number, so the fourth tile
                // (position 3) gives 4 and opens the self-run shop even without a location.
                int first = i + 1;
                if (first == 4) {
                    ActivityUtils.launchActivity(context.getPackageName(), OptimalActivity.class.getName());
                    return;
                }
                // Entries 1 to 3 need a location; without one a single-button tip is shown and
                // nothing opens.
                if (locationInfo == null) {
                    TipDialogHelper.getInstance().showOneButtonTip(context, "", "该功能需要首先获取你的位置信息", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TipDialogHelper.dismissDialog();
                        }
                    });
                    return;
                }

                // For example, tapping position 1 gives first 2, which opens the shop list
                // labelled "外卖" and also passes the location; entries 1 and 3 pass only their
                // label.
                switch (first) {
                    case 1:
                        // 美食
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("salesList", "美食");
                        ActivityUtils.launchActivity(context.getPackageName(), ShopListCommomActivity.class.getName(), bundle1);
                        break;
                    case 2:
                        // 外卖
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("salesList", "外卖");
                        bundle2.putSerializable("locationInfo", locationInfo);
                        ActivityUtils.launchActivity(context.getPackageName(), ShopListCommomActivity.class.getName(), bundle2);
                        break;
                    case 3:
                        // 全部
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("salesList", "全部");
                        ActivityUtils.launchActivity(context.getPackageName(), ShopListCommomActivity.class.getName(), bundle3);
                        break;
                }
            }
        });
    }


    /**
     * Walks three gates in order: not logged in opens the password login screen, logged in without
     * a mobile number shows a tip, and only a user with a mobile number reaches the camera
     * permission request.
     */
    private void onScanClick() {
        if (GwtKeyApp.getInstance().getLoginInfo() == null) {
            ActivityUtils.launchActivity(context.getPackageName(), PwdForLoginActivity.class.getName());
        } else if (TextUtils.isEmpty(GwtKeyApp.getInstance().getLoginInfo().getMobile())) {
            TipDialogHelper.getInstance().showOneButtonTip(context, "", context.getString(R.string.sku_no_bind_phone), "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipDialogHelper.dismissDialog();
                }
            });
        } else {
            // requestEach emits one Permission result per requested permission, so this consumer
            // runs once for CAMERA.
            rxPermissions.requestEach(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            // With permission granted, the scanner route opens directly.
                            if (permission.granted) {
                                ARouter.getInstance()
                                        .build("/scan/0/CaptureActivity")
                                        .navigation();
                            } else if (!permission.shouldShowRequestPermissionRationale) {
                                TipDialogHelper
                                        .getInstance()
                                        .showTwoButtonTip(context,
                                                "",
                                                context.getString(R.string.dialog_permission_miss_prompt),
                                                "",
                                                "",
                                                new OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        TipDialogHelper.dismissDialog();
                                                    }

                                                },
                                                new OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        CommonUtils.openAppSettings((Activity) context);
                                                    }
                                                });
                            }
                        }
                    });
        }
    }

    /**
     * Converts the city name to a district code; any exception, including the one thrown when
     * locationInfo is null, ends the method before a request is sent.
     */
    public void getAdvertData() {
        String code = "";
        try {
            code = CityQueries.getDistrictCodeByName(locationInfo.getCityName());
        } catch (Exception e) {
            return;
        }

        // A logged-out user is sent with an empty user code, not a null one.
        String userCode = GwtKeyApp.getInstance().getLoginInfo() != null
                ? GwtKeyApp.getInstance().getLoginInfo().getCode() : "";

        AdRequest adRequestBean = new AdRequest("002", code, userCode);
        SkuUtils.printf("壹健哥首页轮播广告", SkuUtils.gson.toJson(adRequestBean));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                SkuUtils.gson.toJson(adRequestBean));
        SkuRetrofitManage.sendRequest(
                SkuRetrofitManage.getInstance().getHttpServiceConnection().getAdvert(body),
                new SkuRetrofitManage.RequestCallback<List<YJGAdvertBean>>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<List<YJGAdvertBean>>> call, Response<SkuBaseResponse<List<YJGAdvertBean>>> response) {
                        // Only responses with code "1000" are used; other codes and network
                        // failures leave the banner showing what it already had.
                        if (response.body().code.equals("1000")) {
                            final List<YJGAdvertBean> advertBeanList = response.body().getResData();
                            // Comparing Gson output acts as a deep equality check: the same ads
                            // with the same fields in the same order serialize to the same string,
                            // so the banner is not restarted for unchanged data.
                            if (advertList != null &&
                                    SkuUtils.gson.toJson(advertList).equals(SkuUtils.gson.toJson(advertBeanList)))
                                return;
                            banner.update(response.body().getResData());
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<List<YJGAdvertBean>>> call, Throwable t) {
                    }
                }
        );
    }

    /**
     * Asks the server for one fixed config key whose value is itself a JSON string; its "Style"
     * field holds the background image URL.
     */
    private void getBgTheme() {
        String jsonStr = "{\"configKey\":\"YJGHomeBackgroundMapConfig\"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonStr);
        SkuRetrofitManage.sendRequest(
                SkuRetrofitManage.getInstance().getHttpServiceConnection().getYJGConfigValue(body),
                new SkuRetrofitManage.RequestCallback<YJGConfigBean>() {
                    @Override
                    @TargetApi(17)
                    public void onResponse(Call<SkuBaseResponse<YJGConfigBean>> call, Response<SkuBaseResponse<YJGConfigBean>> response) {
                        // Glide refuses to load into a destroyed Activity, so late responses are
                        // dropped here; isDestroyed needs API 17, hence the TargetApi annotation.
                        if (((Activity) context).isDestroyed()) {
                            return;
                        }
                        try {
                            String configValueJson = response.body().getResData().getConfigValue();
                            SkuUtils.printf("styleImgUrl", configValueJson);
                            String styleImgUrl = new JSONObject(configValueJson)
                                    .optString("Style");
                            CommonUtils.log("tag", TextUtils.isEmpty(styleImgUrl)
                                    + "styleImgUrl===============" + "null".equals(styleImgUrl));
                            // Either case falls back to the bundled bg_theme drawable.
                            if (TextUtils.isEmpty(styleImgUrl) || "null".equals(styleImgUrl)) {
                                Glide.with(context)
                                        .load(R.drawable.bg_theme)
                                        .into(bgThemeView);
                                return;
                            }
                            // bg_theme also stands in while the remote image loads and if it
                            // fails.
                            Glide.with(context)
                                    .load(CommonUtils.formatImageUrl(styleImgUrl))
                                    .placeholder(R.drawable.bg_theme)
                                    .error(R.drawable.bg_theme)
                                    .into(bgThemeView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<YJGConfigBean>> call, Throwable t) {
                    }
                }
        );
    }


    /**
     * Requests the first page with a page size of 2, because the strip shows at most two
     * headlines. The user code is sent only when someone is logged in and the code is non-empty.
     */
    public void getNewsData() {
        NewsPar newsPar = new NewsPar();
        newsPar.setPageIndex(1);
        newsPar.setPageSize(2);
        String code = "";
        LoginInfo loginInfo = GwtKeyApp.getInstance().getLoginInfo();
        if (loginInfo != null) {
            code = loginInfo.getCode();
            if (!TextUtils.isEmpty(code)) {
                newsPar.setUsercode(code);
            }
        }
        CommonUtils.log("壹健哥首页头条", code + "/" + new Gson().toJson(newsPar));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(newsPar));

        SkuRetrofitManage.sendRequest(
                SkuRetrofitManage.getInstance().getHttpServiceConnection().getNewsList(body),
                new SkuRetrofitManage.RequestCallback<NewsBean>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<NewsBean>> call, Response<SkuBaseResponse<NewsBean>> response) {
                        try {
                            CommonUtils.log("壹健哥首页头条", CommonUtils.gson.toJson(response.body()));
                            NewsBean newsBean = response.body().getResData();
                            // The strip is shown only when the list has at least one item; a null
                            // body or result, an empty list, a thrown exception or a failed
                            // request all hide it.
                            if (newsBean != null
                                    && newsBean.getList() != null
                                    && newsBean.getList().size() > 0) {

                                newsTitleLayout.setVisibility(VISIBLE);
                                newsOneView.setText("·" + newsBean.getList().get(0).getTitle());
                                // A list with one item "A" shows "·A" on the first line and clears
                                // the second line, so a stale headline from an earlier response
                                // does not remain.
                                newsTwoView.setText(newsBean.getList().size() > 1 ? "·" + newsBean.getList().get(1).getTitle() : "");
                                return;
                            }
                            newsTitleLayout.setVisibility(GONE);
                        } catch (Exception e) {
                            newsTitleLayout.setVisibility(GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<NewsBean>> call, Throwable t) {
                        newsTitleLayout.setVisibility(GONE);
                    }

                }
        );
    }


    /**
     * Whatever text is set here is what the city picker later receives as "cityName".
     */
    public void setTitlebarTitle(String txt) {
        titleBar.setTitle(txt);
    }

    /**
     * Returning false means the header never consumes a touch that its children leave unhandled,
     * so such touches go back up to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
