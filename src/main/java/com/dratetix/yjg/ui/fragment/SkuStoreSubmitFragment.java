/*
 * Builds the order-submission screen: it inflates the confirm-order layout and wires the title
 * bar's back action. It then creates one child page per fulfilment mode the store enables (外卖, 上门,
 * 到店) and shows them in a ViewPager tied to a TabLayout. Tab selection flips each page's visible
 * flag and sends it type code 1. After the pager is set up, two requests run: the payment notice
 * toggles the promotion banner, and the coupon list is handed to every page with type code 2. All
 * store data comes from mylistener.getStoreInfo(), so the listener must be set before onCreateView
 * runs.
 */
package com.dratetix.yjg.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.MyFragmentPagerAdapter;
import com.dratetix.yjg.module.home.ShopHomeActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.CouponCashBean;
import com.bellavio.library.bean.PayNoticeBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.StoreInfo;
import com.bellavio.library.bean.requestjsonbean.QueryCouponCashListParam;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 进入提交订单页长进行订单提交
 */
@NBSInstrumented
public class SkuStoreSubmitFragment extends SkuStoreFragmentRoot<SkuStoreFragmentRoot.SkuStoreFragmentRootListener> implements View.OnClickListener{

    /**
     * Used as the log tag when setupTabs dumps the state configuration.
     */
    public static final String TAG=SkuStoreSubmitFragment.class.getSimpleName();

    private View mView;
    /**
     * Child pages in tab order; index i matches tab position i, which both the tab listener and
     * the coupon callback rely on.
     */
    private List<SkuStoreFragmentRoot> fragments;
    private StoreInfo storeInfo;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    //商家推广
    private RelativeLayout mLayoutPromotion;
    //微信是否可以支付
    private boolean showWechatNotice = false;

    public SkuStoreSubmitFragment() {
    }


    @Override
    public void mySwitch(String tag) {

    }

    @Override
    public void refreshSkuStoreItem() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mView so initViews can look up children; initViews must run
        // before setupTabs, which uses the tab layout and pager found there.
        mView = inflater.inflate(R.layout.activity_confirm_order, container, false);
        initViews();
        setupTabs();
        return mView;
    }

    private void initViews(){
        YJGTitleBar mTitleBar = (YJGTitleBar)mView.findViewById(R.id.title_bar);
        mTitleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                // Back on the title bar goes through the host activity's normal back handling, so
                // this fragment is popped the same way as with the system back key.
                getActivity().onBackPressed();
            }

            @Override
            public void onRightClick(View view) {

            }
        });
        mLayoutPromotion=(RelativeLayout)mView.findViewById(R.id.layout_promotion);
        // The promotion banner starts hidden; only the pay-notice response can show it.
        mLayoutPromotion.setVisibility(View.GONE);


        mTabLayout =(TabLayout)mView.findViewById(R.id.tab_name);
        mViewPager =(ViewPager)mView.findViewById(R.id.vp);
    }
    private void setupTabs(){
        Integer.parseInt(mylistener.getStoreInfo().getDeliveryType());

        // The listener is added before fragments is built, but tab callbacks only start once
        // setupWithViewPager runs below, and by then the list is filled.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                SkuStoreFragmentRoot f = fragments.get(tab.getPosition());
                f.setUserVisible(true);
                // Each time a page becomes the current tab it is marked visible and sent type code
                // 1 with no payload.
                f.setTypeObjectData(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                fragments.get(tab.getPosition()).setUserVisible(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        StoreInfo.StateConfiguration stateConfiguration=mylistener.getStoreInfo().getStateConfiguration();
        CommonUtils.log(TAG,CommonUtils.gson.toJson(stateConfiguration));
        // Pages are added in a fixed order, so with takeaway off and the other two on, the tabs
        // are 上门 at 0 and 到店 at 1; with none enabled, both lists stay empty.
        if(stateConfiguration.getOutgoing().isEnable()){
            // 外卖
            fragments.add(new SubmitFragment_1());
            titles.add("外卖");
        }
        if(stateConfiguration.getDoorToDoor().isEnable()){
            // 上门
            fragments.add(new SubmitFragment_2());
            titles.add("上门");
        }
        if(stateConfiguration.getGoToShop().isEnable()){
            // 到店
            fragments.add(new SubmitFragment_3());
            titles.add("到店");
        }

        for (SkuStoreFragmentRoot skuStoreFragmentRoot : fragments) {
            // Each page gets the host activity before the adapter creates its view.
            skuStoreFragmentRoot.setOnAttach(mActivity);
        }

        // titles and fragments are filled in step, so the title at each index labels the page at
        // the same index.
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), titles,fragments);
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setAdapter(myFragmentPagerAdapter);

        // TabLayout builds its tabs from the adapter and keeps tab selection and page swipes in
        // sync.
        mTabLayout.setupWithViewPager(mViewPager);

        if(fragments.size()>1) {
            // Margins are applied only with two or more tabs, 40dip on each side of every tab.
            setIndicator(mTabLayout, 40, 40);
        }

        loadPayNotice(mylistener.getStoreInfo().getSalesOutletUID());

        // 获取优惠券
        if (TextUtils.isEmpty(ShopHomeActivity.supportRcCategory)) {
            loadCouponCashList();
        }


    }


    /**加载优惠券集合
     */
    private void loadCouponCashList(){
        // The JSON body names the current user and this store and asks for vouchers of status 2.
        QueryCouponCashListParam queryCouponCashListParam=new QueryCouponCashListParam();

        queryCouponCashListParam.setConsumerUID(LibraryApplication.getInstance().getUserBean().getUid());
        queryCouponCashListParam.setSalesOutletUID(mylistener.getStoreInfo().getSalesOutletUID());
        queryCouponCashListParam.setVoucherStatus(new int[]{2});
        queryCouponCashListParam.setPageIndex(1);//页码
        // Page 1 with size 9999 returns the whole list in one response as long as it holds no more
        // than 9999 entries.
        queryCouponCashListParam.setPageSize(9999);//每页的大小
        RequestBody requestBody=
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        CommonUtils.gson.toJson(queryCouponCashListParam)
                );
        Call<SkuBaseResponse<CouponCashBean>> call=SkuRetrofitManage.getInstance().getHttpServiceConnection().getCouponCashList(requestBody);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<CouponCashBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<CouponCashBean>> call, Response<SkuBaseResponse<CouponCashBean>> response) {
                try {
                    // Any exception here, such as a null body, is caught and dropped, and the
                    // pages then get no coupon data.
                    CouponCashBean couponCashBeanItems = response.body().getResData();
                    for (SkuStoreFragmentRoot skuStoreFragmentRoot:fragments){
                        // The same CouponCashBean instance goes to every page, tagged with type
                        // code 2.
                        skuStoreFragmentRoot.setTypeObjectData(2,couponCashBeanItems);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<SkuBaseResponse<CouponCashBean>> call, Throwable t) {

            }
        });
    }

    /** 订单确认通知 显示提示
     * @param salesOutletUID
     */
    private void loadPayNotice(String salesOutletUID) {
        // The notice is looked up by the store's UID; this request is sent with mActivity, unlike
        // the coupon request.
        Call<SkuBaseResponse<PayNoticeBean>> call=SkuRetrofitManage.getInstance().getHttpServiceConnection().getNotice(salesOutletUID);
        SkuRetrofitManage.sendRequest(mActivity,call,new SkuRetrofitManage.RequestCallback<PayNoticeBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<PayNoticeBean>> call, Response<SkuBaseResponse<PayNoticeBean>> response) {
                // If mActivity is null by the time the response arrives, the views are left
                // untouched.
                if(mActivity==null){
                    return;
                }
                try {
                    PayNoticeBean payNoticeBean=response.body().getResData();
                    // The banner follows isIsPromotion on every response, overriding the GONE set
                    // in initViews.
                    if(payNoticeBean.isIsPromotion()){
                        mLayoutPromotion.setVisibility(View.VISIBLE);
                    }else{
                        mLayoutPromotion.setVisibility(View.GONE);
                    }
                    //判断是否显示微信支付
                    showWechatNotice = payNoticeBean.isIsWechat();
                } catch (Exception e) {
                    // A missing body or notice ends up here; the banner then keeps its previous
                    // state.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<SkuBaseResponse<PayNoticeBean>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed straight to the base class with no handling of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls bracket the handler body; any click logic
        // belongs between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Reaches the private TabLayout field slidingTabIndicator (design 28) by reflection to resize
     * the tab views. This depends on the support library keeping that field name.
     */
    public void setIndicator (TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // If the field is not found, tabStrip stays null past this point.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // The field is private, so access must be opened before get() can read it.
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            // The sliding indicator is read as a LinearLayout whose children are the tab views.
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The dip values are converted with the system display metrics; for example, 40dip at
        // density 2.0 gives 80px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so the only spacing around each tab comes from the margins set
            // next.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip evenly; with two tabs, each gets half the
            // width minus its left and right margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            // Invalidation redraws each tab with its new layout.
            child.invalidate();
        }
    }


}
