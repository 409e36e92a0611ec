/*
 * Shows a store's detail page. It reads a serialized sales outlet from the launching intent, shows
 * that outlet's name and logo, then asks the app helper for a location and posts the coordinates
 * to fetch a StoreInfo. handleStoreResponse fills the header, hours, delivery and quick-pay rows
 * and a short goods list, and for a logged-in user loadCommissionProducts fills an integral row.
 * The storeInfo field is shared by the click handlers, which copy it into a Bundle before opening
 * ShopHomeActivity or other pages. viewMap lets the network callbacks switch between the loading,
 * error and scroll views by key.
 */
package com.dratetix.yjg.ui.activity;

import android.animation.ValueAnimator;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.module.home.ShopHomeActivity;
import com.dratetix.yjg.rongyun.chat.ChatHelper;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CityQueries;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.LocationHelper;
import com.dratetix.yjg.widget.CircleImageView;
import com.dratetix.yjg.widget.DialogFragmentBottom;
import com.dratetix.yjg.widget.DiscountItemView;
import com.dratetix.yjg.widget.ListViewForScrollView;
import com.bellavio.baselib.util.ActivityUtils;
import com.bellavio.library.bean.CommissionSaleProductList;
import com.bellavio.library.bean.LocationInfo;
import com.bellavio.library.bean.ProductInfoBean;
import com.bellavio.library.bean.SKUProductList;
import com.bellavio.library.bean.SalesList;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.StoreInfo;
import com.bellavio.library.bean.requestjsonbean.ProductInfoPar;
import com.bellavio.library.bean.requestjsonbean.ShopInfoPar;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.manager.SimpleRequestList;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.widget.YJGShareLinkbottomView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class SkuShopDetails extends BaseNewActivity implements View.OnClickListener {
    /**
     * Passed with the location's latitude and longitude to CommonUtils.buildCoordinates when the
     * store request is built.
     */
    private static final double SEARCH_RADIUS = 20d;
    DialogFragmentBottom.Builder dialogBuilder = new DialogFragmentBottom.Builder(this);
    BaseAdapter couponAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 优惠券

            View view = View.inflate(context, R.layout.quan_item_layout, null);
            return view;
        }
    };
    /**
     * Outlet read from the ShopExtra intent extra. When the extra is missing it stays null and
     * onCreate sets nothing up. Its name and logo fill the header before the store request
     * returns, and its first product drives loadProductDetail.
     */
    SalesList.ListBean salesOutlet;
    /**
     * Set only by handleStoreResponse from the response's resData. Views whose clicks dereference
     * it get their listeners only once a non-null store has arrived. Several handlers change its
     * shop type and business flag just before launching ShopHomeActivity.
     */
    StoreInfo storeInfo;
    DialogFragmentBottom bottomDialog;
    /**
     * Kept from loadCommissionProducts so a later tap on the integral row can pass the whole
     * response to BusinessIntegralActivity under integral_list.
     */
    SkuBaseResponse<List<CommissionSaleProductList>> commissionResponse;
    TextView supportDeliveryView;
    TextView shopMsgView;
    LinearLayout deliveryTimeRootLayout;
    LinearLayout addressLayout;
    private CircleImageView logoView;
    private LinearLayout deliveryButton;
    private LinearLayout prepayButton;
    private TextView shopNameView;
    private TextView categoryView;
    private TextView addressView;
    private TextView businessHoursView;
    private TextView deliveryTimeView;
    private LinearLayout phoneLayout;
    private LinearLayout integralRechargeLayout;
    ListViewForScrollView orderGoodsListView;
    ListViewForScrollView sellListView;
    LinearLayout headLayout;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbar;
    RelativeLayout topView;
    Toolbar toolbar;
    NestedScrollView scrollView;
    AVLoadingIndicatorView loadingIndicator;
    FrameLayout loadingRoot;
    LinearLayout getCouponLayout;
    YJGShareLinkbottomView shareBottomView;
    LinearLayout quickPayLayout;

    View networkErrorView;

    DiscountItemView discountItemView;
    /**
     * Keys are the layout id names of the loading root, the error view and the scroll view. The
     * network callbacks name the view to reveal by key through CommonUtils.showView and
     * showViewDelayed.
     */
    Map<String, View> viewMap;


    /**
     * Last location from requestLocation; requestStoreInfo reads its string coordinates.
     */
    public LocationInfo locationInfo;

    /*页面初始化加载*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Content transitions must be requested before setContentView adds content, or
        // requestFeature throws. The logo's transition name set below relies on this feature.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_shop_details);
        setStatusBarStyle(0);
        findViews();
        Bundle bundle = null;
        // A missing extras Bundle makes getSerializable throw a NullPointerException, which is
        // swallowed. salesOutlet then stays null, so the page keeps the loading root that
        // findViews made visible and never requests data.
        try {
            bundle = getIntent().getExtras();
            salesOutlet = (SalesList.ListBean) bundle.getSerializable("ShopExtra");
        } catch (Exception e) {
        }
        if (salesOutlet != null) {
            CommonUtils.logMessage(salesOutlet.getSalesOutletName());
            // Names the logo after the outlet UID for the content transition requested above.
            ViewCompat.setTransitionName(logoView, salesOutlet.getSalesOutletUID());
            // Filling the name and loading the logo waits for the first global layout. The
            // listener removes itself at once, so the work runs one time even though layout passes
            // repeat.
            logoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    logoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    shopNameView.setText(salesOutlet.getSalesOutletName());
                    Glide.with(context).load(CommonUtils.toImageUrl(salesOutlet.getLogo())).into(logoView);

                }
            });
            // The toolbar, the collapse listener and the location request are set up only when an
            // outlet was passed. requestLocation starts the location, store info and views chain.
            setupToolbar();
            setupAppBarListener();
            requestLocation();


        }
    }

    /*显示商店详细信息*/
    private void showShopInfo() {

        // Called only from handleStoreResponse once storeInfo is non-null, so the address and
        // phone listeners are attached only after the store their clicks read has arrived.
        loadingIndicator.hide();
        loadingIndicator.setVisibility(View.GONE);
        loadingRoot.setVisibility(View.GONE);
        shopNameView.setText(storeInfo.getName());
        addressView.setOnClickListener(SkuShopDetails.this);
        phoneLayout.setOnClickListener(this);

    }

    /*findViews总体方法*/
    private void findViews() {
        // Looks up each view once and sets its starting state. The loading root is visible, while
        // the delivery, integral, coupon and quick-pay rows stay hidden until the store response
        // or the commission list shows them.
        viewMap = new HashMap<>();

        networkErrorView = findViewById(R.id.network_error_layout);

        addressLayout = (LinearLayout) findViewById(R.id.addres_view);

        loadingRoot = (FrameLayout) findViewById(R.id.loadingIndicatorViewroot);
        loadingRoot.setVisibility(View.VISIBLE);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.loadingIndicatorView);

        logoView = (CircleImageView) findViewById(R.id.logo);
        logoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        deliveryButton = (LinearLayout) findViewById(R.id.but1);
        deliveryButton.setVisibility(View.GONE);
        prepayButton = (LinearLayout) findViewById(R.id.but2);

        integralRechargeLayout = (LinearLayout) findViewById(R.id.integral_recharge);
        integralRechargeLayout.setVisibility(View.GONE);
        shopNameView = (TextView) findViewById(R.id.shopname);

        categoryView = (TextView) findViewById(R.id.classname);
        addressView = (TextView) findViewById(R.id.address);

        businessHoursView = (TextView) findViewById(R.id.businesshours);
        deliveryTimeView = (TextView) findViewById(R.id.deliverytime);


        phoneLayout = (LinearLayout) findViewById(R.id.openphone);

        supportDeliveryView = (TextView) findViewById(R.id.support_delivery);
        shopMsgView = (TextView) findViewById(R.id.shopmsg);
        deliveryTimeRootLayout = (LinearLayout) findViewById(R.id.delivery_time_root);
        sellListView = (ListViewForScrollView) findViewById(R.id.sell_list_ListViewForScrollView);
        orderGoodsListView = (ListViewForScrollView) findViewById(R.id.lv_order_goods_list);
        scrollView = (NestedScrollView) findViewById(R.id.nsv);
        headLayout = (LinearLayout) findViewById(R.id.head_layout);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        topView = (RelativeLayout) findViewById(R.id.topView);
        getCouponLayout = (LinearLayout) findViewById(R.id.get_coupon);
        discountItemView = (DiscountItemView) findViewById(R.id.discount_item_view);
        getCouponLayout.setVisibility(View.GONE);
        quickPayLayout = (LinearLayout) findViewById(R.id.ll_2);
        quickPayLayout.setVisibility(View.GONE);

        // Focus is requested on the address row so it holds focus when the page opens.
        addressLayout.setFocusable(true);
        addressLayout.setFocusableInTouchMode(true);
        addressLayout.requestFocus();

        // The error view is the retry control: tapping it re-runs requestLocation and the whole
        // chain after it.
        networkErrorView.setOnClickListener(this);

        viewMap.put("loadingIndicatorViewroot", loadingRoot);
        viewMap.put("network_error_layout", networkErrorView);
        viewMap.put("nsv", scrollView);
        // The discount view reports through objects[0], and a false Boolean hides its parent
        // container. objects must be non-empty and its first item a Boolean, or the index or cast
        // throws.
        discountItemView.setCallbackData(new SkuStoreFragmentRoot.CallbackData() {
            @Override
            public Object setCallbackData(Object... objects) {

                if (!((Boolean) objects[0])) ((View) discountItemView.getParent()).setVisibility(View.GONE);
                return null;
            }
        });
    }
    /*toolbar设置*/
    private void setupToolbar() {
        // If the support action bar is missing, the exception is swallowed; the navigation icon
        // and listener are still set on the toolbar itself.
        setSupportActionBar(toolbar);
        try {
            //noinspection ConstantConditions
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {

        }
        toolbar.setNavigationIcon(R.drawable.back_white);
        // Navigation goes through onBackPressed so the shared-element exit transition runs.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the menu inflated from shop_details_menu.
        getMenuInflater().inflate(R.menu.shop_details_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String actionName = "";
        switch (item.getItemId()) {
            case R.id.msg:
                actionName += "消息";
                // Both items do nothing until the store response has set storeInfo. The message
                // item opens a web page when the customer system type is 2. Otherwise it opens the
                // login page for a signed-out user, or a private chat keyed by the merchant's
                // unique ID.
                if (storeInfo != null) {
                    if (storeInfo.getCustomerSystemType() == 2) {
                        ARouter.getInstance().build("/WebViewActivity/").withString("url", storeInfo.getCustomerSystemURL()).navigation();
                    } else {
                        if (GwtKeyApp.getInstance().getLoginInfo() == null) {
                            ActivityUtils.launchActivity(getPackageName(), PwdForLoginActivity.class.getName());
                        } else {
                            ChatHelper.startPrivateChat(context, storeInfo.getMerchantUniqueID(), storeInfo.getName());
                        }
                    }

                }
                break;
            case R.id.share:
                actionName += "分享";
                // The share link carries the outlet UID and the configured currency symbol as
                // query parameters. The share view is built with the first link only, so later
                // taps show that same view without calling setData again.
                if (storeInfo != null) {
                    UMWeb link = new UMWeb("http://shop.example/#/shareStore?salesOutletUID=" + storeInfo.getSalesOutletUID() + "&currencySymbol=" + UserConfigure.currencySymbol);
                    CommonUtils.logMessage("分享url===" + "http://shop.example/#/shareStore?salesOutletUID=" + storeInfo.getSalesOutletUID() +
                            "&currencySymbol=" + UserConfigure.currencySymbol);
                    link.setTitle(storeInfo.getName());
                    link.setDescription("我在壹键哥发现一个不错的店铺，赶快来看看吧");
                    link.setThumb(new UMImage(context, CommonUtils.toImageUrl(storeInfo.getLogo())));
                    if (shareBottomView == null) {
                        shareBottomView = new YJGShareLinkbottomView(this, new int[]{0, 1, 2, 3, 4, 5});
                        shareBottomView.setData(link);
                    }
                    shareBottomView.show();

                    MobclickAgent.onEvent(context, "shareQRcodeClick");

                }

                break;
        }

        if (!actionName.equals("")) {
        }
        // Falls through to the superclass so other items keep their default handling.
        return super.onOptionsItemSelected(item);

    }
    /**
     * app bar 滑动监听
     */
    private void setupAppBarListener() {
        // An empty title while expanded keeps the collapsing toolbar from drawing a name over the
        // header.
        collapsingToolbar.setTitle("");
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the app bar's vertical offset: zero when fully expanded and negative as it
                // collapses. Its absolute value against the total scroll range drives the fade of
                // topView.
                float scrollRange = (float) CommonUtils.calculateRatio(Math.abs(i), appBarLayout.getTotalScrollRange());
                topView.setAlpha(1 - scrollRange);
                // Once fully collapsed, the title shows the store name (or stays empty before
                // storeInfo arrives) and the header row is hidden. Any partial expansion restores
                // the header and clears the title.
                if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    collapsingToolbar.setTitle(storeInfo == null ? "" : storeInfo.getName());
                    headLayout.setVisibility(View.INVISIBLE);
                } else {
                    headLayout.setVisibility(View.VISIBLE);
                    collapsingToolbar.setTitle("");
                }
            }
        });
    }
    /*点击事件*/
    @Override
    public void onClick(View v) {
        // The Bundle carrying storeInfo is built before the switch, so each branch that launches a
        // page passes it. The error view, whose case does not read storeInfo, is wired from the
        // start. The other views get listeners only after a store arrives.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("StoreInfo", storeInfo);
        switch (v.getId()) {
            case R.id.network_error_layout:
                requestLocation();
                break;
            case R.id.address:
                ActivityUtils.launchActivity(this.getPackageName(), ShopAddressMap.class.getName(), bundle);
                // The transition animation is applied right after the launch call, on the activity
                // reference from the base class.
                activity.overridePendingTransition(R.anim.activity_base_open_enter, R.anim.activity_base_open_exit);

                break;
            case R.id.openphone:

                CommonUtils.callPhone(context, storeInfo.getMobile());
                break;
            case R.id.but1://外卖
                // The delivery button is shown only for delivery types 1 and 2, so parseInt sees
                // one of those. The business flag is true only when the store is open and the
                // current time falls inside the delivery range. Both setters run after
                // putSerializable but before the launch, and the Bundle holds the same object, so
                // the new page gets these values.
                storeInfo.setShopType(Integer.parseInt(storeInfo.getDeliveryType()));
                storeInfo.setBusiness(storeInfo.isOpen() && CommonUtils.isInTimeRange(storeInfo.getDeliveryTimeRange()) ? true : false);
                ActivityUtils.launchActivity(this.getPackageName(), ShopHomeActivity.class.getName(), bundle);
                activity.overridePendingTransition(R.anim.activity_base_open_enter, R.anim.activity_base_open_exit);


                break;
            case R.id.but2:
                // Prepay needs a login; a signed-out user is sent to the login page without the
                // store bundle.
                if (GwtKeyApp.getInstance().getLoginInfo() == null) {
                    ActivityUtils.launchActivity(this.getPackageName(), PwdForLoginActivity.class.getName());
                } else {
                    ActivityUtils.launchActivity(this.getPackageName(), ZgPrepayActivity.class.getName(), bundle);
                    activity.overridePendingTransition(R.anim.activity_base_open_enter, R.anim.activity_base_open_exit);

                }
                break;
            case R.id.integral_recharge:

                // commissionResponse is already set here, because loadCommissionProducts attaches
                // this row's listener only after a non-empty list has arrived.
                bundle.putSerializable("integral_list", commissionResponse);
                ActivityUtils.launchActivity(this.getPackageName(), BusinessIntegralActivity.class.getName(), bundle);
                activity.overridePendingTransition(R.anim.activity_base_open_enter, R.anim.activity_base_open_exit);

                break;
            case R.id.see_all:
                // The see-all row resets the shop type to 0 and uses the open flag alone for the
                // business state, without checking delivery hours.
                storeInfo.setShopType(0);
                storeInfo.setBusiness(storeInfo.isOpen());
                ActivityUtils.launchActivity(this.getPackageName(), ShopHomeActivity.class.getName(), bundle);
                activity.overridePendingTransition(R.anim.activity_base_open_enter, R.anim.activity_base_open_exit);

                break;
        }

    }

    /*获取门店信息*/
    private void requestStoreInfo() {
        // Coordinates arrive as strings. A null or non-numeric value throws here, and the
        // exception propagates to requestLocation's catch, which shows the error view.
        double latitude = Double.parseDouble(locationInfo.getLatitude());
        double longitude = Double.parseDouble(locationInfo.getLongitude());
        // Shows the loading root before the request; handling the response later reveals either
        // the scroll view or the error view.
        CommonUtils.showView(viewMap, "loadingIndicatorViewroot");
        ShopInfoPar requestBean = new ShopInfoPar();
        requestBean.setCoordinates(new double[]{longitude, latitude});
        requestBean.setCoordinates(CommonUtils.buildCoordinates(latitude, longitude, SEARCH_RADIUS));

        String content = "";

        // The body is the request bean serialized with Gson and posted as UTF-8 JSON.
        MediaType m = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        content += gson.toJson(requestBean);

        RequestBody body = RequestBody.create(m, content);

        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getStoreInfo(body), new SkuRetrofitManage.RequestCallback<StoreInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<StoreInfo>> call, Response<SkuBaseResponse<StoreInfo>> response) {
                if (SkuShopDetails.this != null) {
                    try {
                        CommonUtils.logJson("------获取门店信息------", CommonUtils.gson.toJson(response.body()));
                        // Any exception while logging or handling the response shows the error
                        // view after a 200 ms delay.
                        handleStoreResponse(response);
                    } catch (Exception e) {
                        CommonUtils.showViewDelayed(viewMap, "network_error_layout", 200);
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<StoreInfo>> call, Throwable t) {
                CommonUtils.logMessage("------请求失败--------" + t.getMessage());
                // Transport failures show the error view at once, and tapping it retries from
                // requestLocation.
                CommonUtils.showView(viewMap, "network_error_layout");

            }
        });


    }

    /**
     * Fills the page from the store response. It returns early if the activity is finishing, then
     * reads resData; when that is null it only reveals the scroll view. Each section sits in its
     * own try, so a bad field hides or blanks that section without stopping the rest.
     */
    private void handleStoreResponse(Response<SkuBaseResponse<StoreInfo>> response) {
        if (isFinishing()) return;
        // The logout branch is reached only when all three tests fail: an unsuccessful response
        // whose code is 401 and whose body is null.
        if (response.isSuccessful() || response.code() != 401 || response.body() != null) {

            try {
                storeInfo = response.body().getResData();
                if (storeInfo != null) {
                    discountItemView.setData(storeInfo, true);
                    showShopInfo();
                    // Commission products are fetched only for a logged-in user; otherwise the
                    // integral row stays hidden.
                    if (GwtKeyApp.getInstance().getLoginInfo() != null) loadCommissionProducts();


                    try {
                        /*
                         * 营业时间拼接为 开门时间-关门小时:分钟，关门小时不小于24时减去24
                         */
                        String[] newStrings = storeInfo.getCloseTime().split("\\.");
                        // Example: closeTime 25.30 splits into 25 and 30. 25 is not below 24, so
                        // it becomes 1, giving openTime-1:30. A value without a dot has no second
                        // part, which throws and blanks the hours.
                        int hour = Integer.parseInt(newStrings[0]);
                        if (hour >= 24) hour = hour - 24;
                        storeInfo.setBusinessHours(storeInfo.getOpenTime() + "-" + hour + ":" + newStrings[1]);
                    } catch (Exception e) {
                        storeInfo.setBusinessHours("");
                        e.printStackTrace();
                    }


                    shopNameView.setText(storeInfo.getName());
                    categoryView.setText(storeInfo.getBusinessCategoryName());
                    addressView.setText(storeInfo.getAddress());
                    addressView.setVisibility(View.VISIBLE);
                    // Once the next layout pass runs, the store's own logo is loaded into the same
                    // view that onCreate filled from the outlet.
                    logoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            logoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            Glide.with(context).load(CommonUtils.toImageUrl(storeInfo.getLogo())).into(logoView);
                        }
                    });

                    // The hours string is formatted and stored back, then formatted again for
                    // display.
                    storeInfo.setBusinessHours(CommonUtils.formatBusinessHours(storeInfo.getBusinessHours()));
                    businessHoursView.setText(CommonUtils.formatBusinessHours(storeInfo.getBusinessHours()));


                    // Type 0 or an empty delivery range hides the delivery-time row, and type 1
                    // renames its first child label to 服务时间. The formatted range is stored back on
                    // storeInfo, so the later isInTimeRange checks see the formatted form.
                    if ("0".equals(storeInfo.getDeliveryType()) || TextUtils.isEmpty(storeInfo.getDeliveryTimeRange())) {
                        deliveryTimeRootLayout.setVisibility(View.GONE);
                    } else {
                        if ("1".equals(storeInfo.getDeliveryType())) ((TextView) deliveryTimeRootLayout.getChildAt(0)).setText("服务时间");

                        storeInfo.setDeliveryTimeRange(CommonUtils.formatBusinessHours(storeInfo.getDeliveryTimeRange()));
                        deliveryTimeView.setText(storeInfo.getDeliveryTimeRange());

                    }
                    try {
                        // The listener is attached before visibility is decided. The button stays
                        // hidden unless the status and type checks below show it.
                        deliveryButton.setOnClickListener(this);
                        if (!TextUtils.isEmpty(storeInfo.getIntroduction())) {

                            shopMsgView.setText(storeInfo.getIntroduction());
                        }
                        if (storeInfo.isSupportQuickPay()) {
                            quickPayLayout.setVisibility(View.VISIBLE);
                            // Discount types 2, 3 and 4 label the quick-pay row 优惠买单; any other
                            // type labels it 买单.
                            if (storeInfo.getDiscountType() == 2 || storeInfo.getDiscountType() == 3|| storeInfo.getDiscountType() == 4) {
                                supportDeliveryView.setText("优惠买单");


                            } else {
                                supportDeliveryView.setText("买单");
                            }
                            prepayButton.setOnClickListener(this);
                        } else {
                            prepayButton.setVisibility(View.GONE);
                        }

                        TextView tv = (TextView) deliveryButton.findViewById(R.id.but1_tv);
                        // Only status 1 can show the delivery button; any other status hides it.
                        // Type 1 labels it 上门, clears its drawables and marks the store as in
                        // business, and type 2 labels it 外卖. The tag holds the type number.
                        if (storeInfo.getStatus() == 1) {
                            String deliveryType = storeInfo.getDeliveryType();

                            if ("0".equals(deliveryType)) {
                                deliveryButton.setVisibility(View.GONE);
                            } else if ("1".equals(deliveryType) || "2".equals(deliveryType)) {
                                // Types 1 and 2 also show the quick-pay row even when quick pay is
                                // not supported. In that case the prepay button inside it stays
                                // hidden.
                                quickPayLayout.setVisibility(View.VISIBLE);
                                deliveryButton.setVisibility(View.VISIBLE);
                                if ("1".equals(deliveryType)) {
                                    storeInfo.setBusiness(true);
                                    tv.setText("上门");
                                    deliveryButton.setTag(1);
                                    tv.setCompoundDrawables(null, null, null, null);
                                    deliveryButton.setVisibility(View.VISIBLE);
                                } else if ("2".equals(deliveryType)) {
                                    tv.setText("外卖");
                                    deliveryButton.setTag(2);
                                }
                                // Appends the 休息中 suffix when the store is closed, or when a
                                // non-empty delivery range does not contain the current time.
                                if (!storeInfo.isOpen() || (!TextUtils.isEmpty(storeInfo.getDeliveryTimeRange()) && !CommonUtils.isInTimeRange(storeInfo.getDeliveryTimeRange()))) {
                                    tv.setText(tv.getText() + " ( 休息中 ) ");
                                }


                            }
                        } else {
                            deliveryButton.setVisibility(View.GONE);


                        }

                        // 上面的设置未出错时才加载商品详情
                        try {
                            int defaultIndex = 0;

                            // Uses the first product of the outlet passed in the intent. A null or
                            // empty product list throws here and is ignored, so no product page
                            // opens. On success, loadProductDetail opens ShopHomeActivity by
                            // itself.
                            loadProductDetail(salesOutlet.getProducts().get(defaultIndex).getStoreUID());

                        } catch (Exception e) {

                        }

                    } catch (Exception e) {
                        // Any error in the button setup marks the store as not in business.
                        storeInfo.setBusiness(false);
                        e.printStackTrace();
                    }


                    try {
                        // The sold-goods section needs online ordering and a non-empty product
                        // list; otherwise the thrown exception hides store_sold.
                        if (!storeInfo.isSupportOnlineOrder() || storeInfo.getProductList() == null || storeInfo.getProductList().size() <= 0) {
                            throw new Exception();
                        }
                        List<SKUProductList.ListBean> goodsList = new ArrayList<>();
                        for (SKUProductList.ListBean goods : storeInfo.getProductList()) {
                            // Only products whose status is the string 3 are listed. If none
                            // match, the adapter shows no rows but the section stays visible.
                            if ("3".equals(goods.getStatus())) goodsList.add(goods);
                        }


                        sellListView.setAdapter(new GoodsAdapter(goodsList));
                    } catch (Exception e) {
                        activity.findViewById(R.id.store_sold).setVisibility(View.GONE);
                    }

                }
                // The scroll view is revealed 200 ms later whether or not resData held a store.
                CommonUtils.showViewDelayed(viewMap, "nsv", 200);

            } catch (Exception e) {
                CommonUtils.logMessage("------请求失败--------" + e.getMessage());
                // Any error outside the inner try blocks, such as a null body, shows the error
                // view.
                CommonUtils.showView(viewMap, "network_error_layout");
            }


        } else {
            GwtKeyApp.getInstance().logout2();
        }
    }
    /*商品适配器*/
    class GoodsAdapter extends BaseAdapter {
        /**
         * The full filtered list. The adapter shows at most five entries from it, and the click
         * listener uses the same list, so row positions map to the same items.
         */
        List<SKUProductList.ListBean> goods;

        public GoodsAdapter(List<SKUProductList.ListBean> goods) {
            this.goods = goods;
            // The constructor also wires the row clicks, so a new adapter replaces the earlier
            // item listener.
            sellListView.setOnItemClickListener(new GoodsClickListener(goods));
        }

        @Override
        public int getCount() {
            // Caps the rows at five. Example: 8 goods give 5 rows, 3 goods give 3, and a null list
            // gives 0.
            int count = 5;
            if (goods == null) {
                count = 0;
            } else if (goods.size() <= 5) {
                count = goods.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // position is below getCount, so it always falls within the first five items of the
            // list.
            final SKUProductList.ListBean bean = goods.get(position);
            View sellItem = View.inflate(SkuShopDetails.this.context, R.layout.shop_sell_item, null);
            TextView seeAllText = (TextView) sellItem.findViewById(R.id.see_all);
            TextView buyButton = (TextView) sellItem.findViewById(R.id.buy_button);
            String goodName = "" + bean.getName();
            ((TextView) sellItem.findViewById(R.id.name)).setText(goodName);
            ((TextView) sellItem.findViewById(R.id.price)).setText(UserConfigure.currencySymbol + CommonUtils.fmtMicrometer(bean.getDefaultPrice()));
            // The see-all text counts the store's total items from storeInfo, not the filtered
            // list.
            seeAllText.setText(" 查看全部" + storeInfo.getItemNum() + "个商品 ");
            // The tag carries the bean to the buy click, which reads it back from the view.
            buyButton.setTag(bean);

            // Only the last visible row keeps the see-all text and its listener. For example, with
            // 8 goods the row at position 4 shows it, and onClick's see_all case opens the store
            // home page.
            if (position == getCount() - 1) {
                sellItem.findViewById(R.id.see_all).setOnClickListener(SkuShopDetails.this);

            } else {
                seeAllText.setVisibility(View.GONE);
            }
            ImageView imageView = ((ImageView) sellItem.findViewById(R.id.image));
            Glide.with(SkuShopDetails.this.context).load(CommonUtils.toImageUrl(bean.getProductPictures())).into(imageView);
            try {
                // The buy button is hidden when the store is closed, when stock is zero or less,
                // or when stock is not a number, since parseInt then throws into the same catch.
                if (!storeInfo.isOpen()) throw new Exception();
                if (Integer.parseInt(bean.getStock()) <= 0) throw new Exception();

                buyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Signed-out users go to login with a TAG naming ShopHomeActivity.
                        if (GwtKeyApp.getInstance().getLoginInfo() == null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("TAG", ShopHomeActivity.class.getName());
                            ActivityUtils.launchActivity(SkuShopDetails.this.context.getPackageName(), PwdForLoginActivity.class.getName(), bundle);
                        } else {
                            SKUProductList.ListBean goods = (SKUProductList.ListBean) v.getTag();
                            // Builds a new bean with only the fields needed for ordering, a
                            // quantity of 1 and item type 2, so the listed item itself is left
                            // unchanged.
                            SKUProductList.ListBean shopGoodsBean = new SKUProductList.ListBean();
                            shopGoodsBean.setName(goods.getName());
                            shopGoodsBean.setUniqueID(goods.getUniqueID());
                            shopGoodsBean.setStoreID(goods.getStoreID());
                            shopGoodsBean.setCommoditynum(1);
                            shopGoodsBean.setId(goods.getId());
                            shopGoodsBean.setDefaultPrice(CommonUtils.formatPrice(goods.getDefaultPrice()));
                            shopGoodsBean.setItemType(2);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("StoreInfo", storeInfo);
                            bundle.putSerializable("GoodsBean", shopGoodsBean);
                            storeInfo.setShopType(0);
                            storeInfo.setBusiness(storeInfo.isOpen());
                            ActivityUtils.launchActivity(getPackageName(), ShopHomeActivity.class.getName(), bundle);
                            SkuShopDetails.this.activity.overridePendingTransition(R.anim.activity_base_open_enter, R.anim.activity_base_open_exit);

                        }
                    }
                });

            } catch (Exception e) {

                buyButton.setVisibility(View.GONE);

            }


            return sellItem;
        }

    }
    /*购买商品信息*/
    class GoodsClickListener implements AdapterView.OnItemClickListener {


        List<SKUProductList.ListBean> goods;

        public GoodsClickListener(List<SKUProductList.ListBean> goods) {
            this.goods = goods;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Unlike the buy button, this path changes the listed bean itself: item type 1 and
            // quantity 0 stay on it after the new page opens.
            SKUProductList.ListBean bean = goods.get(position);
            bean.setItemType(1);
            Bundle bundle = new Bundle();
            bundle.putSerializable("StoreInfo", storeInfo);
            storeInfo.setShopType(0);
            storeInfo.setBusiness(storeInfo.isOpen());
            bean.setCommoditynum(0);
            bundle.putSerializable("GoodsBean", bean);
            ActivityUtils.launchActivity(getPackageName(), ShopHomeActivity.class.getName(), bundle);
            SkuShopDetails.this.activity.overridePendingTransition(R.anim.activity_base_open_enter, R.anim.activity_base_open_exit);
        }

    }

    @Override
    public void setEnterSharedElementCallback(SharedElementCallback callback) {
        super.setEnterSharedElementCallback(callback);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // finishAfterTransition lets the logo's shared-element transition run back before the
        // activity finishes.
        ActivityCompat.finishAfterTransition(activity);
    }

    /*请求数据*/
    private void loadProductDetail(final String productUID) {
        // A null or empty UID does nothing. Otherwise it posts the store's outlet UID, the product
        // UID and a list of required field names as JSON.
        if (!TextUtils.isEmpty(productUID)) {
            ProductInfoPar productInfoPar = new ProductInfoPar();
            productInfoPar.setSalesOutletUID(this.storeInfo.getSalesOutletUID());
            productInfoPar.setProductUID(productUID);
            List<String> fields = new ArrayList<>();
            fields.add("name");
            fields.add("price");
            fields.add("productStock");
            fields.add("productStatus");
            fields.add("description");
            fields.add("barcode");
            fields.add("categoryUID");
            fields.add("categoryName");
            fields.add("storeCategories");
            fields.add("productPictures");
            fields.add("productUID");
            fields.add("supplyPrice");
            fields.add("sellPoints");
            fields.add("expirationTime");
            fields.add("mobileDescription");
            fields.add("productionPlace");
            fields.add("skucategoryID");
            fields.add("specifications");
            fields.add("weight");
            fields.add("productCategorysDic");
            fields.add("approvalStatus");
            fields.add("productSalesOutletCategories");
            productInfoPar.setRequiredFields(fields);
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            String requestJson = CommonUtils.gson.toJson(productInfoPar);
            RequestBody requestBody = RequestBody.create(mediaType, requestJson);
            SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getProductInfo(requestBody), new SkuRetrofitManage.RequestCallback<ProductInfoBean>() {
                @Override
                public void onResponse(Call<SkuBaseResponse<ProductInfoBean>> call, Response<SkuBaseResponse<ProductInfoBean>> response) {
                    try {
                        // A null body, null resData or null picture list throws and is only
                        // printed, so no page opens.
                        ProductInfoBean goods = response.body().getResData();

                        SKUProductList.ListBean bean = new SKUProductList.ListBean();
                        bean.setName(goods.getName());
                        bean.setDefaultPrice(goods.getPrice() + "");
                        bean.setMobileDescription(goods.getMobileDescription());
                        bean.setDescription(goods.getDescription());
                        bean.setSalesOutletUID(storeInfo.getSalesOutletUID());
                        bean.setStock(goods.getProductStock());
                        bean.setUniqueID(productUID);
                        bean.setItemType(1);
                        StringBuffer buffer = new StringBuffer();
                        // Picture URLs are joined with a trailing separator, so a.jpg and b.jpg
                        // become a.jpg;b.jpg;.
                        for (String url : goods.getProductPictures()) {
                            buffer.append(url).append(";");
                        }
                        bean.setProductPictures(buffer.toString());

                        Bundle bundle = new Bundle();
                        // This launch adds type 1 alongside the StoreInfo and GoodsBean extras
                        // that the other paths also send.
                        bundle.putString("type", "1");

                        bundle.putSerializable("StoreInfo", storeInfo);
                        storeInfo.setShopType(0);
                        storeInfo.setBusiness(storeInfo.isOpen());
                        bean.setCommoditynum(0);
                        bundle.putSerializable("GoodsBean", bean);
                        ActivityUtils.launchActivity(SkuShopDetails.this.getPackageName(), ShopHomeActivity.class.getName(), bundle);
                        SkuShopDetails.this.activity.overridePendingTransition(R.anim.activity_base_open_enter, R.anim.activity_base_open_exit);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<SkuBaseResponse<ProductInfoBean>> call, Throwable t) {
                    CommonUtils.logMessage("------请求失败--------" + t.getMessage());
                }
            });
        }

    }
    /*获取佣金销售商品列表*/
    public void loadCommissionProducts() {
        // Requests the store's commission sale products with productStatus 3 using the storeUID
        // from storeInfo, so it must run after storeInfo is set.
        Map<String, String> map = new HashMap<>();
        map.put("storeUID", storeInfo.getStoreUID());
        map.put("productStatus", "3");

        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getpointCommissionSaleProductList(map), new SkuRetrofitManage.RequestCallback<List<CommissionSaleProductList>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<List<CommissionSaleProductList>>> call, Response<SkuBaseResponse<List<CommissionSaleProductList>>> response) {
                if (SkuShopDetails.this != null) {
                    // The body is kept even when null, and the integral row's click passes
                    // whatever was stored.
                    commissionResponse = response.body();
                    if (commissionResponse != null && commissionResponse.getResData() != null) {
                        List<CommissionSaleProductList> list = commissionResponse.getResData();
                        if (list.size() > 0) {
                            integralRechargeLayout.setVisibility(View.VISIBLE);

                            integralRechargeLayout.setOnClickListener(SkuShopDetails.this);

                            // Grows the row's height from 0 to the basic_space_size_50 dimension
                            // over 200 ms by rewriting its LinearLayout params on each frame.
                            ValueAnimator animator = ValueAnimator.ofInt(0, SkuShopDetails.this.context.getResources().getDimensionPixelOffset(R.dimen.basic_space_size_50));
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {

                                    // The animated value is an Integer from ofInt and is read back
                                    // through its string form.
                                    int value = Integer.valueOf("" + animation.getAnimatedValue());
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) integralRechargeLayout.getLayoutParams();
                                    params.height = value;
                                    integralRechargeLayout.setLayoutParams(params);
                                }
                            });
                            animator.setTarget(integralRechargeLayout);
                            animator.setDuration(200);
                            animator.start();
                        }
                        // Integer.MAX_VALUE is the start value when finding the smallest discount:
                        // for 95 and 88 the result is 88. An empty list leaves the start value,
                        // and a minimum of exactly 100 also shows no label.
                        double discount = Integer.MAX_VALUE;
                        for (CommissionSaleProductList bean : list) {
                            discount = bean.getDiscount() < discount ? bean.getDiscount() : discount;
                        }
                        if (discount != Integer.MAX_VALUE && discount != 100) {
                            ((TextView) activity.findViewById(R.id.discount)).setText(CommonUtils.calculateRatio(discount, 10.0) + "折");
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<List<CommissionSaleProductList>>> call, Throwable t) {

            }
        });

    }
    /**
     * Each call asks the app helper for a new location. It runs from onCreate and from the error
     * view's retry tap.
     */
    private void requestLocation() {
        GwtKeyApp.getInstance().getAppHelper().requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(LocationInfo locationInfo) {
                try {
                    // A null fix throws into the catch, which shows the error view, so no store request is made.
                    if (locationInfo == null) throw new Exception();
                    // Advert data is requested by city name before the location is stored.
                    SimpleRequestList.getAdvertData(SkuShopDetails.this, locationInfo.getCityName());

                    CommonUtils.logJson("高德地图定位", CommonUtils.gson.toJson(locationInfo));
                    try {
                        // The location is saved as JSON under LocateLast in GwkeyPref. A failure
                        // to save is ignored, so the store request still runs.
                        PreferenceUtils.setPrefString(SkuShopDetails.this, "GwkeyPref", "LocateLast", CommonUtils
                                .gson.toJson(locationInfo));
                    } catch (Exception e) {

                    }
                    // The callback parameter shadows the field, so the location is copied into the
                    // field explicitly for requestStoreInfo to read.
                    SkuShopDetails.this.locationInfo = locationInfo;

                    String districtCode = CityQueries.getDistrictCodeByName(locationInfo.getCityName());

                    java.util.List<String[]> codeNames = CityQueries.getTownCodeNames(districtCode);
                    // The location is also published app-wide through GwtKeyApp before the store
                    // request.
                    GwtKeyApp.getInstance().setLocationInfo(SkuShopDetails.this.locationInfo);

                    requestStoreInfo();
                } catch (Exception e) {
                    CommonUtils.showView(viewMap, "network_error_layout");
                }

            }
        });
    }

}
