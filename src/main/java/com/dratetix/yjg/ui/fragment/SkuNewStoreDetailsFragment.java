/*
 * Shows a store's detail screen. It reads the store from the host listener `mylistener`, fills the
 * header views, and sets the toolbar as the action bar. The title shows only when the layout is
 * fully collapsed, and the options menu handles home, orders, messages and sharing. `onCreateView`
 * looks up the views, then calls `init` and then `loadStoreDetails`, because both read the views
 * and the store info. The product-list response builds the parallel `mTabNames` and `fragments`
 * lists and fills the pager. After that, tab selection reports codes to the host through
 * `callbackData2`, and `setTypeObjectData` forwards data to the product tab.
 */
package com.dratetix.yjg.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.MyFragmentPagerAdapter;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.rongyun.chat.ChatHelper;
import com.dratetix.yjg.ui.activity.BusinessIntegralActivity;
import com.dratetix.yjg.ui.activity.PwdForLoginActivity;
import com.dratetix.yjg.ui.moduleview.IntegralShop;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.DiscountItemView;
import com.dratetix.yjg.widget.ImageViewPlus;
import com.dratetix.yjg.widget.MyCoordinatorLayout;
import com.dratetix.yjg.widget.StrokeTextView;
import com.bellavio.baselib.util.ActivityUtils;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.CommissionSaleProductList;
import com.bellavio.library.bean.LocationInfo;
import com.bellavio.library.bean.SKUProductList;
import com.bellavio.library.bean.SalesList;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.StoreInfo;
import com.bellavio.library.bean.requestjsonbean.ProductListPar;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.manager.HttpManager;
import com.bellavio.library.util.SkuUtils;
import com.bellavio.library.widget.YJGShareLinkbottomView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 新的门店详情界面
 */
public class SkuNewStoreDetailsFragment extends SkuStoreFragmentRoot<SkuStoreFragmentRoot.SkuStoreFragmentRootListener> implements View.OnClickListener {

    /**
     * Also used as the page name passed to `MobclickAgent.onPageEnd` in `onPause`.
     */
    public static final String TAG = "SkuNewStoreDetailsFragment";
    /**
     * Read from the host intent's "ShopExtra" extra; stays null when the extras are missing,
     * because that exception is swallowed.
     */
    SalesList.ListBean listBean;
    View mView;
    MyCoordinatorLayout myCoordinatorLayout;
    AppBarLayout mAblAppBar;
    Toolbar toolbar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ArrayList<String> mTabNames = new ArrayList<>();
    /**
     * Product tab fragment, created only when the product list comes back non-empty;
     * `setTypeObjectData` forwards to it, so it must exist before that is called.
     */
    SkuStoreFragmentRoot fragment1;
    /**
     * Kept index-aligned with `mTabNames`: the tab listener uses the tab position to index this
     * list, so both must be appended in the same order.
     */
    private List<SkuStoreFragmentRoot> fragments = new ArrayList<>();
    YJGShareLinkbottomView yjgShareLinkbottomView;
    View status_bar_fix;
    LinearLayout activities_view, integral_view,minimum_consumption;
    /**
     * Passed to the points screen under the key "integral_list" when `integral_view` is clicked.
     */
    SkuBaseResponse<List<CommissionSaleProductList>> skuBaseResponse;


    DiscountItemView discount_item_view;
    /**
     * The host activity itself, cast in `onCreateView`; it receives numeric codes with a boolean
     * when tabs are selected.
     */
    SkuStoreFragmentRoot.CallbackData2 callbackData2;
    ImageViewPlus my_logo;
    private static final double defaultAmount = 20.000;
    IntegralShop integralShop;
    /**
     * Limits the product-list request to a single retry after a response whose `isSuccess` is not
     * 1.
     */
    private boolean productListRetried;


    public LocationInfo locationInfo;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void mySwitch(String data) {
        // The `data` argument is ignored; every switch just re-shows the pay button.
        refreshPayButton();
    }

    /**
     * 显示支付按钮并通知容器刷新
     */
    private void refreshPayButton() {

        //如果初始化失败 这个方法就不通过
        if (!isinitsuccess)
            return;

        // The button is shown first, and then the container is asked to refresh, so the refresh
        // sees the new button state.
        mylistener.showPayButton(true);
        //通知容器更新
        mylistener.SubmitFragment();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `attachToRoot` is false because the fragment manager attaches the returned view itself.
        mView = inflater.inflate(R.layout.activity_sku_details, container, false);
        // The host activity must implement `CallbackData2`, otherwise this cast throws
        // `ClassCastException`.
        callbackData2 = (SkuStoreFragmentRoot.CallbackData2) mActivity;
        try {
            listBean = (SalesList.ListBean) mActivity.getIntent().getExtras().getSerializable("ShopExtra");
        } catch (Exception e) {
        }
        myCoordinatorLayout = (MyCoordinatorLayout) mView.findViewById(R.id.coordinator_layout);
        status_bar_fix = mView.findViewById(R.id.status_bar_fix);
        my_logo = (ImageViewPlus) mView.findViewById(R.id.my_logo);
        mViewPager = (ViewPager) mView.findViewById(R.id.vp);
        mTabLayout = (TabLayout) mView.findViewById(R.id.tab_name);
        minimum_consumption = (LinearLayout) mView.findViewById(R.id.minimum_consumption);
        integral_view = (LinearLayout) mView.findViewById(R.id.integral_view);
        // Hidden from the start; nothing in this fragment shows it again.
        integral_view.setVisibility(View.GONE);
        discount_item_view = (DiscountItemView) mView.findViewById(R.id.discount_item_view);
        activities_view = (LinearLayout) mView.findViewById(R.id.activities_view);

        toolbar = (Toolbar) mView.findViewById(R.id.toolbar);
        integralShop = (IntegralShop) mView.findViewById(R.id.integeral_shop);

        // Order matters: `init` wires the toolbar and listeners before `loadStoreDetails` binds
        // data and starts the request. Both need `mylistener.getStoreInfo()` to be non-null.
        init();
        loadStoreDetails();

        return mView;
    }


    private void emptyInit() {

    }


    public void init() {

        // Discount products for the points shop are loaded by the store's UID.
        integralShop.loadDiscountProducts(mActivity, mylistener.getStoreInfo().getStoreUID());
        ((AppCompatActivity) mActivity).setSupportActionBar(toolbar);
        setHasOptionsMenu(true);

        toolbar.setNavigationIcon(com.dratetix.yjg.R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        Drawable toolbarMoreIconDrawable = mActivity.getResources().getDrawable(com.dratetix.yjg.R.mipmap.nav_more_icon);

        // 自定义1：修改toolbar节点的图标
        toolbar.setOverflowIcon(toolbarMoreIconDrawable);
        // Starts blank; the offset listener below switches the title between empty and the store
        // name.
        toolbar.setTitle("");
        myCoordinatorLayout.setOnOffsetChanged(new MyCoordinatorLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(MyCoordinatorLayout view, float percentage) {
                // Only an exact 1.0 shows the name: at 0.99 the title is cleared again, so it
                // appears only when fully collapsed.
                if (percentage == 1.0f) {
                    toolbar.setTitle(mylistener.getStoreInfo().getName());
                } else {
                    toolbar.setTitle("");
                }
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab type is identified by the `TAG_Simple` of the fragment at the same
                // index, which relies on `fragments` matching the tab order.
                if (StoreOrderFragment.TAG.equals(fragments.get(tab.getPosition()).TAG_Simple)) {
                    // Product tab: code 6 gets false when quick pay is supported, then code 3 gets
                    // true if the store is open, otherwise code 5 gets true.
                    if (mylistener.getStoreInfo().isSupportQuickPay()) {
                        callbackData2.setCallbackData2(6, false);
                    }
                    if (mylistener.getStoreInfo().isOpen()) {
                        callbackData2.setCallbackData2(3, true);
                    } else {

                        callbackData2.setCallbackData2(5, true);
                    }

                } else if (StoreInfoFragment.TAG.equals(fragments.get(tab.getPosition()).TAG_Simple)) {

                    // Merchant tab: code 3 gets false, then code 6 gets true only for stores that
                    // support quick pay.
                    callbackData2.setCallbackData2(3, false);
                    if (mylistener.getStoreInfo().isSupportQuickPay()) {
                        callbackData2.setCallbackData2(6, true);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Scales only the alpha channel. Example: `0xFF336699` with fraction 0.5 gives alpha
     * 255*0.5=127.5, truncated to 127, so the result is `0x7F336699`.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String CheckTouchEvent = "";
        switch (item.getItemId()) {
            case R.id.home://首页
            {
                // The current activity is finished before the main activity starts with position
                // "1" (home); the order item does the same with "3".
                mActivity.finish();
                Intent homeIntent = new Intent(mActivity, YJGMainActivity.class);
                homeIntent.putExtra("position", "1");
                startActivity(homeIntent);
                break;
            }
            case R.id.order://订单
                mActivity.finish();
                Intent intent = new Intent(mActivity, YJGMainActivity.class);
                intent.putExtra("position", "3");
                startActivity(intent);
                break;
            case R.id.msg://消息
                CheckTouchEvent = CheckTouchEvent + "消息";
                if (mylistener.getStoreInfo() != null) {
                    int customerSystemType=mylistener.getStoreInfo().getCustomerSystemType();
                    // Customer system type 2 opens the store's customer-service URL in the web
                    // view route; any other type uses in-app chat, which needs a logged-in user.
                    if(customerSystemType==2)
                    {
                        ARouter.getInstance().build("/WebViewActivity/")
                                .withString("url", mylistener.getStoreInfo().getCustomerSystemURL())
                                .navigation();

                    }else {
                        if (LibraryApplication.getInstance().getUserBean() == null) {

                            // With no user bean, the login screen is launched by package name and
                            // class name instead of opening chat.
                            Class otherClass = PwdForLoginActivity.class;
                            String ApplicationName = mActivity.getPackageName();
                            ActivityUtils.launchActivity(ApplicationName, otherClass.getName());


                        } else {
                            // A private chat opens with the merchant's unique ID as target and the
                            // store name as title.
                            ChatHelper.startPrivateChat(mActivity, mylistener.getStoreInfo().getMerchantUniqueID(), mylistener.getStoreInfo().getName());
                        }
                    }
                }
                break;
            case R.id.share://分享
                CheckTouchEvent = CheckTouchEvent + "分享";
                if (mylistener.getStoreInfo() != null) {

                    // The shared link carries the sales outlet UID and the configured currency
                    // symbol; the title is the store name and the thumbnail is the store logo.
                    UMWeb shareLinkBean = new UMWeb("http://share.example/#/shareStore?salesOutletUID=" + mylistener.getStoreInfo().getSalesOutletUID() + "&currencySymbol=" + UserConfigure.currencySymbol);
                    CommonUtils.log("分享url===http://share.example/#/shareStore?salesOutletUID=" + mylistener.getStoreInfo().getSalesOutletUID() + "&currencySymbol=" + UserConfigure.currencySymbol);
                    shareLinkBean.setTitle(mylistener.getStoreInfo().getName());
                    shareLinkBean.setDescription("我在优选商城发现一个不错的店铺，赶快来看看吧");
                    shareLinkBean.setThumb(new UMImage(mActivity, CommonUtils.getImageUrl(mylistener.getStoreInfo().getLogo())));
                    // The share sheet is created once, and `setData` runs only at creation, so
                    // later taps reuse the link data from the first share.
                    if (yjgShareLinkbottomView == null) {
                        yjgShareLinkbottomView = new YJGShareLinkbottomView(mActivity, new int[]{0, 1, 2, 3, 4, 5});
                        yjgShareLinkbottomView.setData(shareLinkBean);
                    }
                    yjgShareLinkbottomView.show();

                    MobclickAgent.onEvent(mActivity, "shareQRcodeClick");
                }
                break;
        }

        if (!CheckTouchEvent.equals("")) {
        }
        // Every item, handled or not, returns the superclass result.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared first so items inflated earlier are not duplicated; partner stores get a
        // different menu resource.
        menu.clear();
        if (mylistener.getStoreInfo().isPartner()) {
            inflater.inflate(com.dratetix.yjg.R.menu.shop_details_menu_zhongtian, menu);
        } else {
            inflater.inflate(com.dratetix.yjg.R.menu.shop_details_menu, menu);
        }

    }


    /**
     * 绑定门店基本信息、店招和logo
     */
    private void bindStoreInfo(StoreInfo info) {
        // Partner stores hide the minimum-consumption row. Otherwise its first child shows the
        // formatted price, or "--" when the price is 0 or negative.
        if (info.isPartner()) {
            minimum_consumption.setVisibility(View.GONE);
        } else {
            TextView minimum_consumption_price = SkuUtils.getMyView(minimum_consumption.getChildAt(0));
            minimum_consumption_price.setText(info.getConsumerPrice() > 0 ? CommonUtils.fmtMicrometer(info.getConsumerPrice()) : "--");
        }

        TextView integral_discount = SkuUtils.getMyView(mView.findViewById(com.dratetix.yjg.R.id.integral_discount));
        // A positive discount is shown with the suffix appended, for example 8.5 becomes "8.5折";
        // zero or less leaves the text empty.
        integral_discount.setText(info.getRechargeIntegralDiscount() > 0 ? (info.getRechargeIntegralDiscount()) + "折" : "");

        ((StrokeTextView) SkuUtils.getMyView(mView.findViewById(com.dratetix.yjg.R.id.shopName))).setText(info.getName());
        // With no category name the icon is hidden and the `className` text is left as it was;
        // otherwise the name is trimmed before it is shown.
        if (TextUtils.isEmpty(info.getBusinessCategoryName())) {
            mView.findViewById(R.id.ico).setVisibility(View.GONE);
        } else {
            TextView className = SkuUtils.getMyView(mView.findViewById(com.dratetix.yjg.R.id.className));
            className.setText(info.getBusinessCategoryName().trim());
        }
        discount_item_view.setData(info, true);
        // Both images are loaded as bitmaps into simple targets; the header image view is looked
        // up only when its bitmap is ready.
        Glide.with(mActivity).load(CommonUtils.getImageUrl(info.getPictureURL())).asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        ((ImageView) SkuUtils.getMyView(mView.findViewById(com.dratetix.yjg.R.id.pictureURL))).setImageBitmap(resource);
                    }
                });


        Glide.with(mActivity).load(CommonUtils.getImageUrl(info.getLogo())).asBitmap()
                .into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                my_logo.setImageBitmap(resource);
            }
        });

    }

    /**
     * 加载店铺详情
     */
    private void loadStoreDetails() {
        // The header is bound synchronously before the asynchronous product request starts.
        bindStoreInfo(mylistener.getStoreInfo());
        loadProductList();
    }

    private void loadProductList() {
        ProductListPar par = new ProductListPar();
        par.setSalesOutletUID(mylistener.getStoreInfo().getSalesOutletUID());
        HttpManager.getInstance().getProductList(par, new HttpManager.CustomHttpCallBack<SKUProductList>() {

            public void onRequestComplete(SkuBaseResponse<SKUProductList> result) {
                try {
                    // The callback can arrive after the activity is finishing; returning here
                    // avoids touching its views.
                    if (mActivity.isFinishing()) {
                        return;
                    }

                    CommonUtils.logJson("获取销售网点商品列表", CommonUtils.gson.toJson(result));
                    // On the first response other than isSuccess == 1 the same request is sent
                    // once more, and the result is handled only in a later callback.
                    if (1 == result.isSuccess) {
                        List<SKUProductList.ListBean> list = result.getResData().getExtTwoList();
                        if (list.size() > 0) {
                            // The product tab is added only for a non-empty list, and it is added
                            // before the merchant tab, so it is always first when present.
                            mTabNames.add("商品");


                            fragment1 = new StoreOrderFragment();

                            //商品高度 为 屏幕总高度只各种距离空间
                            int order_height = mView.getHeight()

                                    - mTabLayout.getHeight()
                                    - toolbar.getHeight()
                                    - status_bar_fix.getHeight();

                            // The computed height is handed to the product fragment as object data
                            // with type 1.
                            fragment1.setObjectData(1, order_height);

                            fragments.add(fragment1);

                        }
                        // The merchant tab is added for every successful response, even when the
                        // product list is empty.
                        mTabNames.add("商家");

                        StoreInfoFragment storeInfoFragment =
                                StoreInfoFragment.newInstance(mylistener.getStoreInfo());
                        fragments.add(storeInfoFragment);

                        // The child fragment manager is used because the tab fragments are nested
                        // inside this fragment.
                        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter
                                (getChildFragmentManager(), mTabNames, fragments);
                        mViewPager.setAdapter(myFragmentPagerAdapter);
                        // `setupWithViewPager` rebuilds the tabs from the adapter titles, so
                        // `setIndicator` must run after it to style those tab views.
                        mTabLayout.setupWithViewPager(mViewPager);
                        // Each tab gets 70dp margins on the left and on the right.
                        setIndicator(mTabLayout, 70, 70);

                        // The full response is passed to the product fragment with type 3, but
                        // only after the adapter is set and only when that fragment was created.
                        if (list.size() > 0)
                            fragment1.setTypeObjectData(3,result);


                    } else if (!productListRetried) {
                        productListRetried = true;
                        loadProductList();
                    }
                } catch (Exception e) {
                    // Any exception in handling is only printed; if it happens before the adapter
                    // is set, no tabs are shown.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads TabLayout's private field "slidingTabIndicator" (design 28) by reflection to reach the LinearLayout that
     * holds the tab views. Each tab then gets zero padding, width 0 with weight 1 so all tabs
     * share the row equally, and left and right margins given in dp.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The dp values are converted with the system display metrics and truncated to int; for
        // example, 70dp at density 3.0 gives 210px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes every tab take an equal share of the row, whatever its
            // label length.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            // Each tab view is redrawn after its padding and layout params change.
            child.invalidate();
        }
    }


    @Override
    public void setTypeObjectData(int type, Object... data) {
        // Type 10 is forwarded without its data, and every other type is forwarded with its data;
        // both paths need `fragment1`, so this should only be called after a non-empty product
        // list has loaded.
        if(type==10)
        {
            fragment1.setTypeObjectData(10);
        }
        else {
            fragment1.setTypeObjectData(type,data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page session under this fragment's `TAG`.
        MobclickAgent.onPageEnd(SkuNewStoreDetailsFragment.TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A click on `integral_view` opens the points screen with the store info and
            // `skuBaseResponse` in a bundle, then applies the open transition animation.
            case R.id.integral_view:
                //消费积分按钮
                Bundle bundle = new Bundle();
                bundle.putSerializable("StoreInfo", mylistener.getStoreInfo());
                bundle.putSerializable("integral_list", skuBaseResponse);
                ActivityUtils.launchActivity(mActivity.getPackageName(), BusinessIntegralActivity.class.getName(), bundle);
                mActivity.overridePendingTransition(R.anim.activity_base_open_enter, R.anim.activity_base_open_exit);

                break;


        }
    }
}
