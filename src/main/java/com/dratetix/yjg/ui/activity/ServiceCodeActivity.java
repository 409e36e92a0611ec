/*
 * Shows the signed-in owner's service-code counts, two tabbed lists (operate-center records and
 * store bindings) and entry points to coupon and related screens. onCreate sets up the title bar
 * and views and starts both list loads. It then requests a config value, and both callbacks of
 * that request trigger refreshServiceCodeInfo, so the count request follows the config request.
 * The list callbacks append to the activity's two list fields, rewrite tabTitles and call
 * notifyDataSetChanged on the pager adapter. The fragments call refreshOperateCenterData or
 * refreshMerchantBindData, which clear a list and reload it.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.ui.fragment.SkuMerchantBindApplyFragment;
import com.dratetix.yjg.ui.fragment.SkuOperateCenterApplyFragment;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.NetworkUtils2;
import com.dratetix.yjg.widget.MyNestedScrollView;
import com.dratetix.yjg.widget.MySwipeRefreshLayout;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.ApproveByOperateCenterListBean;
import com.bellavio.library.bean.CouponPurchaseInfoResp;
import com.bellavio.library.bean.MerchantBindListBean;
import com.bellavio.library.bean.ServiceCodeInfoResp;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.TrustAccountBean;
import com.bellavio.library.bean.YJGConfigBean;
import com.bellavio.library.bean.requestjsonbean.ServiceCodeCountByOwnerCodeBeam;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * description: 服务码管理
 */
@Route(path = "/ServiceCodeActivity/")
@NBSInstrumented
public class ServiceCodeActivity extends BaseNewActivity implements View.OnClickListener,
        SkuMerchantBindApplyFragment.OnDataRefreshListener, SkuOperateCenterApplyFragment.OnDataRefreshListener {

    private static final String TAG = "ServiceCodeActivity";
    /**
     * Set to this in onCreate; the anonymous callbacks use it as their Context.
     */
    private Activity activity;
    /**
     * Two listeners write its enabled flag: the scroll listener and the AppBar offset listener.
     * Whichever event fires last decides whether pull-to-refresh is allowed.
     */
    private MySwipeRefreshLayout swipeRefreshLayout;
    //服务码总数目
    private TextView totalNumbersView;
    //未绑定营运中心的服务码数目
    private TextView unbindOperateCenterNumView;
    //未绑定门店的服务码数目
    private TextView unbindStoreNumView;
    //已绑定门店的服务码数目
    private TextView bindStoreNumView;

    private LinearLayout layoutUnbindOperateCenter;
    private LinearLayout layoutUnbindStore;
    private LinearLayout layoutBindStore;
    private RelativeLayout layoutTotalServices;
    private RelativeLayout ztPassLayout;

    /*优惠券*/
    private RelativeLayout couponCashLayout;


    private YJGTitleBar titleBar;
    private MyNestedScrollView nestedScrollView;

    /**
     * Added both to serviceCodeTotal and to the unbound-operate-center figure, and passed on to
     * the list screen.
     */
    private int incompleteOrderAmount;//待完单数量

    AppBarLayout appBarLayout;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ServiceCodePagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private SkuOperateCenterApplyFragment operateCenterFragment;
    private SkuMerchantBindApplyFragment merchantBindFragment;
    /**
     * Index 0 labels the operate-center tab and index 1 the store-binding tab. The load callbacks
     * rewrite these entries in place, and the adapter holds this same array, so new labels appear
     * after notifyDataSetChanged.
     */
    private String[] tabTitles = {"营运中心", "门店绑定"};
    /**
     * Receives entries from loadOperateCenterList by addAll and is emptied only in
     * refreshOperateCenterData; the same object is handed to the fragment's newInstance.
     */
    private ArrayList<ApproveByOperateCenterListBean.ServiceCodesByOperationCenterBean> operateCenterList = new ArrayList<>();
    /**
     * Receives entries from loadMerchantBindList one by one, each tagged with type 1; emptied only
     * in refreshMerchantBindData.
     */
    private ArrayList<MerchantBindListBean.MerchantInfo> merchantBindList = new ArrayList<>();

    /**
     * Sum of four server counts, computed in refreshServiceCodeInfo. It stays 0 until the first
     * successful count response.
     */
    private int serviceCodeTotal;
    private int bindOperateCenterAmount;//营运中心
    private int unbindOperateCenterAmount;
    /**
     * Not shown in any TextView; it is only forwarded to the list screen as the bean's
     * bound-sales-outlet amount.
     */
    private int boundSalesOutletOperationCenterAmount;//已绑定门店的营运中心服务码数量
    // 已绑定门店数量
    private int bindSalesOutletAmount;

    private RelativeLayout malingjinLayout;
    private RelativeLayout upgradeCodeLayout;



    /**
     * setContentView must run before the findViewById calls. initViews must run before
     * loadUserPrizeConfig, because that request's callbacks use swipeRefreshLayout and
     * ztPassLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_code);
        activity = this;
        initTitleBar();
        initViews();
        loadUserPrizeConfig();
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("服务码");
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                // Goes through this class's onBackPressed, which only calls finish.
                activity.onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    /**
     * Binds views, registers click targets, starts both tab-list requests and builds the pager. It
     * also wires the two gates that decide when pull-to-refresh is enabled.
     */
    private void initViews() {


        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        totalNumbersView = findViewById(R.id.tv_service_code_total_numbers);
        unbindOperateCenterNumView = findViewById(R.id.tv_unbind_operate_center_num);
        unbindStoreNumView = findViewById(R.id.tv_unbind_store_num);
        bindStoreNumView = findViewById(R.id.tv_bind_store_num);
        layoutUnbindOperateCenter = findViewById(R.id.layout_unbind_operate_center);
        layoutUnbindStore = findViewById(R.id.layout_unbind_store);
        layoutBindStore = findViewById(R.id.layout_bind_store);
        layoutTotalServices = findViewById(R.id.layout_total_services);


        appBarLayout = findViewById(R.id.main_abl_app_bar);
        viewPager = findViewById(R.id.vp);
        tabLayout = findViewById(R.id.tab_name);

        couponCashLayout=findViewById(R.id.rl_coupon_cash);
        couponCashLayout.setOnClickListener(this);


        malingjinLayout =  findViewById(R.id.rl_malingjin);
        malingjinLayout.setOnClickListener(this);

        upgradeCodeLayout =  findViewById(R.id.rl_upgrade_code);
        upgradeCodeLayout.setOnClickListener(this);

        ztPassLayout =  findViewById(R.id.rl_ztpass);
        ztPassLayout.setOnClickListener(this);

        layoutTotalServices.setOnClickListener(this);
        layoutUnbindOperateCenter.setOnClickListener(this);
        layoutUnbindStore.setOnClickListener(this);
        layoutBindStore.setOnClickListener(this);

        nestedScrollView = findViewById(R.id.myNestedScrollView);
        nestedScrollView.setNeedScroll(false);

        // Pull-to-refresh is enabled only at scrollY 0, so a downward swipe on scrolled content
        // scrolls instead of refreshing.
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                swipeRefreshLayout.setEnabled(nestedScrollView.getScrollY() == 0);
            }
        });

        // The callbacks of both requests call pagerAdapter.notifyDataSetChanged. They rely on
        // pagerAdapter being assigned further down in this method before any response is handled.
        loadOperateCenterList();
        // Requests only page 1 with size 100. The tab count therefore reflects the entries in that
        // one page, not a server-side total.
        loadMerchantBindList(1, 100); //默认加载门店绑定数据

        fragments = new ArrayList<>();
        // The activity's own list objects are passed in; the load callbacks keep appending to
        // these same objects.
        operateCenterFragment = SkuOperateCenterApplyFragment.newInstance(operateCenterList);
        merchantBindFragment = SkuMerchantBindApplyFragment.newInstance(merchantBindList);

        fragments.add(operateCenterFragment);
        fragments.add(merchantBindFragment);
        pagerAdapter = new ServiceCodePagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // Tab labels come from the adapter's getPageTitle, which reads tabTitles.
        tabLayout.setupWithViewPager(viewPager);

        swipeRefreshLayout.setColorSchemeResources(R.color.cyan);

        /*自动显示刷新状态*/
        swipeRefreshLayout.post(new Runnable() {

            @Override
            public void run() {

                swipeRefreshLayout.setRefreshing(true);

            }

        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A manual pull reloads only the summary counts. The tab lists reload only through
                // the fragment refresh callbacks.
                refreshServiceCodeInfo();

            }
        });

        //AppBar 完全展开时才允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The ratio is collapsed distance over the scroll range. For example, offset -120
                // with range 240 gives 0.5 and disables refresh, while offset 0 gives 0 and
                // enables it, so refresh works only when the bar is fully expanded.
                float rateBottomLinear = (float) CommonUtils.divide(Math.abs(verticalOffset), appBarLayout.getTotalScrollRange());
                if (rateBottomLinear <= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * 加载用户活动配置信息
     */
    private void loadUserPrizeConfig() {
        // Fixed JSON body naming the config key to fetch.
        String jsonStr = "{\"ConfigKey\":\"UserPrizeTokenConfig\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonStr);
        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getYJGConfigValue(requestBody);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<YJGConfigBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<YJGConfigBean>> call, Response<SkuBaseResponse<YJGConfigBean>> response) {
                // Runs before any check, and the failure branch also calls it. This makes the
                // count load happen whatever the config outcome is.
                refreshServiceCodeInfo();


                // A missing body, missing data or a code other than "1000" leaves the ZT pass
                // entry at its layout-defined visibility.
                if (response.body() == null || response.body().getResData() == null) {
                    return;
                }
                if (!"1000".equals(response.body().getCode())) {
                    return;
                }
                String bean = response.body().getResData().getConfigValue();
                try {
                    // The config value is itself JSON. Only WhetherToRegister equal to "1"
                    // (case-insensitive) makes the entry visible. Nothing here hides it, and parse
                    // errors are swallowed, leaving it unchanged.
                    JSONObject object=NBSJSONObjectInstrumentation.init(bean);
                    String type=object.optString("WhetherToRegister");
                    if("1".equalsIgnoreCase(type)){
                        ztPassLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<YJGConfigBean>> call, Throwable t) {
                refreshServiceCodeInfo();

            }
        });
    }

    /**
     * 获取已绑定门店数据
     *
     * @param pageIndex
     * @param pageSize
     */
    private void loadMerchantBindList(int pageIndex, int pageSize) {
        // Page values are sent as strings, so the call (1, 100) sends "1" and "100". The owner is
        // the logged-in user's code.
        Map<String, String> params = new HashMap<>();
        params.put("ownerCode", GwtKeyApp.getInstance().getLoginInfo().getCode());
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getBindSalesOutletList(params);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<MerchantBindListBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<MerchantBindListBean>> call, Response<SkuBaseResponse<MerchantBindListBean>> response) {
                // A non-"1000" code resets tab 1 to its plain label but leaves whatever is already
                // in merchantBindList.
                if (TextUtils.equals("1000", response.body().getCode())) {
                    MerchantBindListBean bean = response.body().getResData();
                    if (bean != null) {
                        List<MerchantBindListBean.MerchantInfo> dataList = bean.getList();
                        // Entries are appended, not replaced. A repeat call without clearing would
                        // duplicate them, which is why refreshMerchantBindData clears first.
                        for (MerchantBindListBean.MerchantInfo merchantInfo : dataList) {
                            merchantInfo.setType(1);
                            merchantBindList.add(merchantInfo);
                        }

                        // The label shows the accumulated list size; for example, 3 entries give
                        // "门店绑定(3)".
                        tabTitles[1] = "门店绑定(" + merchantBindList.size() + ")";
                        pagerAdapter.notifyDataSetChanged();

                    } else {
                        tabTitles[1] = "门店绑定";
                        pagerAdapter.notifyDataSetChanged();
                    }
                } else {
                    tabTitles[1] = "门店绑定";
                    pagerAdapter.notifyDataSetChanged();
                }

            }

            // On failure neither the list nor the tab label changes.
            @Override
            public void onFailure(Call<SkuBaseResponse<MerchantBindListBean>> call, Throwable t) {

            }
        });
    }

    /**
     * 获取运营中心审核中数据
     */
    private void loadOperateCenterList() {

        // With neither Wi-Fi nor mobile data there is only a toast: no request is sent, and the
        // tab label keeps its previous text.
        if (!NetworkUtils2.isWifiConnected(activity) && !NetworkUtils2.isMobileConnected(activity)) {
            ToastUtil.show(activity, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
            return;
        }


        String code = GwtKeyApp.getInstance().getLoginInfo().getCode();
        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getApproveByOperationCenterList(code);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<ApproveByOperateCenterListBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<ApproveByOperateCenterListBean>> call, Response<SkuBaseResponse<ApproveByOperateCenterListBean>> response) {
                if (TextUtils.equals("1000", response.body().getCode())) {
                    ApproveByOperateCenterListBean bean = response.body().getResData();
                    if (bean != null) {
                        // Only a non-empty result is appended and counted in the label. A null or
                        // empty result resets tab 0 to the plain label without touching the list.
                        if (bean.getServiceCodesByOperationCenter() != null && bean.getServiceCodesByOperationCenter().size() > 0) {
                            operateCenterList.addAll(bean.getServiceCodesByOperationCenter());

                            tabTitles[0] = "营运中心(" + operateCenterList.size() + ")";
                            pagerAdapter.notifyDataSetChanged();
                        } else {
                            tabTitles[0] = "营运中心";
                            pagerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        tabTitles[0] = "营运中心";
                        pagerAdapter.notifyDataSetChanged();
                    }


                } else {
                    tabTitles[0] = "营运中心";
                    pagerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<ApproveByOperateCenterListBean>> call, Throwable t) {

            }
        });

    }

    /**
     * 刷新服务码信息
     */
    private void refreshServiceCodeInfo() {

        // Offline: the spinner is stopped, a toast is shown and the counts keep their last values.
        if (!NetworkUtils2.isWifiConnected(activity) && !NetworkUtils2.isMobileConnected(activity)) {

            swipeRefreshLayout.setRefreshing(false);

                ToastUtil.show(this, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);

            return;
        }


        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getServiceCodeAccountInfo(GwtKeyApp.getInstance().getLoginInfo().getCode());
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<ServiceCodeInfoResp>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<ServiceCodeInfoResp>> call, Response<SkuBaseResponse<ServiceCodeInfoResp>> response) {
                // The spinner is stopped before the result code is checked, so it ends on every
                // response.
                swipeRefreshLayout.setRefreshing(false);
                if (TextUtils.equals("1000", response.body().getCode())) {
                    ServiceCodeInfoResp bean = response.body().getResData();
                    if (bean != null) {
                        unbindOperateCenterAmount = bean.getUnBindedOperationCenterAmount(); //待绑定营运中心数量
                        bindOperateCenterAmount = bean.getBindOperationCenterAmount(); //已绑定营运中心数量
                        bindSalesOutletAmount = bean.getBindSalesOutletAmount(); //已绑定门店数量
                        boundSalesOutletOperationCenterAmount = bean.getBindSalesOutletOperationCenterAmount();
                        incompleteOrderAmount = bean.getIncompleteOrderAmount();
                        // For example, 5 bound and 3 unbound operate-center codes, 2 bound stores
                        // and 1 incomplete order give a total of 11. The unbound-operate-center
                        // view then shows 3+1=4, the unbound-store view 11-2=9 and the bound-store
                        // view 2.
                        serviceCodeTotal = bindOperateCenterAmount + unbindOperateCenterAmount + bindSalesOutletAmount + incompleteOrderAmount;
                        totalNumbersView.setText(serviceCodeTotal + "");
                        unbindOperateCenterNumView.setText((unbindOperateCenterAmount + incompleteOrderAmount) + "");
                        unbindStoreNumView.setText((serviceCodeTotal - bindSalesOutletAmount) + "");
                        bindStoreNumView.setText(bindSalesOutletAmount + "");
                    }
                } else {
                    // For a non-"1000" code the server's description appears in a one-button
                    // dialog that dismissListener closes; the counts are not touched.
                    TipDialogHelper.getInstance().showOneButtonTip(activity, getString(R.string.notice), response.body().getDescription(), "", dialogBtnClickListener);

                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<ServiceCodeInfoResp>> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Button handler for the refresh error dialog. It only closes the dialog; the enter/exit calls
     * bracket the click for the NBS tracing agent.
     */
    private View.OnClickListener dialogBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            TipDialogHelper.dismissDialog();
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Routes clicks by view id. Every branch runs inside the NBS enter/exit pair, so
     * onClickEventExit is reached after each case's break.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_coupon_cash:
                checkCouponCashPermission();
                break;
            case R.id.rl_malingjin:
                intent = new Intent(this, MaLingJinActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_ztpass:
                intent = new Intent(this, ZTPassActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_upgrade_code:
                intent = new Intent(this, UpgradeCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_total_services://服务码总数
                intent = new Intent(this, SkuNewServiceCodeActivity.class);
                // Passes the current total, which is 0 if no count response has succeeded yet.
                intent.putExtra("totalNum", serviceCodeTotal);
                startActivity(intent);
                break;
            case R.id.layout_unbind_operate_center://未绑定运营中心
                // Status "1" selects the unbound list; the counts travel in a bean built by
                // openServiceCodeList.
                openServiceCodeList("1");
                break;
            default:
                break;

        }
        NBSEventTraceEngine.onClickEventExit();


    }

    /**
     * Shows a loading dialog and asks the server whether the stored owner code owns service codes.
     * Only an owner outside the "HK$" currency setting goes on to openCouponCashPage.
     */
    private void checkCouponCashPermission() {
        TipDialogHelper.getInstance().showLoading(activity, activity.getString(R.string.common_loading_text_load));
        // The preference value under GwkeyPref/gwNumber is passed through decrypt; the request
        // uses the result.
        String code = decrypt(PreferenceUtils.getPrefString(activity, "GwkeyPref", "gwNumber", null));
        ArrayList<String> list = new ArrayList<String>();
        list.add(code);
        // For a code c, Gson serialises the one-element list, so the body is
        // {"serviceOwnerCodes":["c"]}.
        String jsonStr = "{\"serviceOwnerCodes\":" + CommonUtils.gson.toJson(list) + "}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonStr);
        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getServiceCodeCountByOwnerCode(requestBody);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<ServiceCodeCountByOwnerCodeBeam>() {

            @Override
            public void onResponse(Call<SkuBaseResponse<ServiceCodeCountByOwnerCodeBeam>> call, Response<SkuBaseResponse<ServiceCodeCountByOwnerCodeBeam>> response) {
                // The loading dialog is closed before the result is inspected, so it closes on
                // every response.
                TipDialogHelper.dismissDialog();
                // Only the first list entry is checked. A null result, null list or empty list
                // shows the same no-permission dialog as a non-owner.
                if (response.body().getResData() != null && response.body().getResData().getList() != null && response.body().getResData().getList().size() > 0) {
                    if (response.body().getResData().getList().get(0).isServiceCodeOwner()) {
                        // Owners whose configured currency symbol is "HK$" are also refused.
                        if (TextUtils.equals("HK$", UserConfigure.currencySymbol)) {
                            TipDialogHelper.getInstance().showOneButtonTip(activity, activity.getString(R.string.notice), "抱歉，您没有创建推荐代金券的权限", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    TipDialogHelper.dismissDialog();
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                        } else {
                            openCouponCashPage();
                        }
                    } else {
                        TipDialogHelper.getInstance().showOneButtonTip(activity, activity.getString(R.string.notice), "抱歉，您没有创建推荐代金券的权限", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                TipDialogHelper.dismissDialog();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    }
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(activity, activity.getString(R.string.notice), "抱歉，您没有创建推荐代金券的权限", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            TipDialogHelper.dismissDialog();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
            }

            // Closes the loading dialog and reports a network error as a toast.
            @Override
            public void onFailure(Call<SkuBaseResponse<ServiceCodeCountByOwnerCodeBeam>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
                ToastUtil.show(activity, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
            }
        });

    }

    /*根据是否已有推广或报单信息，进入对应的代金券界面*/
    private void openCouponCashPage() {
        // Offline: shows a toast and opens nothing.
        if (!NetworkUtils2.isWifiConnected(activity) && !NetworkUtils2.isMobileConnected(activity)) {
            ToastUtil.show(this, getString(R.string.toast_login_network_err), Toast.LENGTH_LONG);
            return;
        }


        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getPromotionInfoandReport();
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<CouponPurchaseInfoResp>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<CouponPurchaseInfoResp>> call, Response<SkuBaseResponse<CouponPurchaseInfoResp>> response) {
                Intent intent;
                try {
                    // If neither a promotion nor a report exists, CouponCashOwnCodeActivity opens;
                    // if either exists, CouponTypeActivity opens.
                    if (!response.body().getResData().isPromotionIsExist()
                            && !response.body().getResData().isReportIsExist()) {
                        intent = new Intent(activity, CouponCashOwnCodeActivity.class);
                        startActivity(intent);

                    } else {
                        intent = new Intent(activity, CouponTypeActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception ex) {
                    // Any exception while reading the response, such as a null body or null data,
                    // is printed and no screen opens.
                    ex.printStackTrace();
                }
            }

            // On failure the user sees nothing and no screen opens.
            @Override
            public void onFailure(Call<SkuBaseResponse<CouponPurchaseInfoResp>> call, Throwable t) {

            }
        });

    }

    /**
     * 跳转到对应状态的服务码列表界面
     *
     * @param status
     */
    private void openServiceCodeList(String status) {
        // Copies the summary counts into a TrustAccountBean so the list screen has them without
        // another request.
        Intent intent = new Intent(this, SkuNewServiceCodeActivity.class);

        TrustAccountBean bean = new TrustAccountBean();
        bean.setServiceCodeAmount(serviceCodeTotal);
        // Same figure as the unbound-operate-center label: unbound plus incomplete orders.
        bean.setUnbindServiceCodeAmount(unbindOperateCenterAmount + incompleteOrderAmount);
        bean.setBoundSalesOutletAmount(boundSalesOutletOperationCenterAmount);
        // The not-bound-sales-outlet field receives bindOperateCenterAmount, and the field above
        // receives boundSalesOutletOperationCenterAmount.
        bean.setNotBoundSalesOutletAmount(bindOperateCenterAmount);
        bean.setIncompleteOrderAmount(incompleteOrderAmount);
        intent.putExtra("BelieveAccount", bean);
        // Status "1" is the list screen's unbound entry; it reads the status as an int.
        intent.putExtra("ServiceCodeStatus", Integer.parseInt(status));
        // Integer.parseInt throws NumberFormatException for non-numeric input; the only caller
        // here passes "1".
        startActivity(intent);
    }

    /**
     * Clearing first stops the reload from duplicating entries. If the device is offline, the list
     * stays empty while tab 0 keeps its old label, because loadOperateCenterList returns before
     * any callback runs.
     */
    @Override
    public void refreshOperateCenterData() {
        operateCenterList.clear();
        loadOperateCenterList(); //审核中数据刷新
    }

    /**
     * Clears and reloads page 1. If the request fails, the list stays empty and tab 1 keeps its
     * old label.
     */
    @Override
    public void refreshMerchantBindData() {
        merchantBindList.clear();
        loadMerchantBindList(1, 100); //数据刷新
    }

    /**
     * Finishes directly instead of calling the superclass method.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Serves the two fixed fragments and reads tab labels from the array it was given. The
     * activity rewrites that same array, so label changes show after notifyDataSetChanged.
     */
    private class ServiceCodePagerAdapter extends FragmentPagerAdapter {

        private String[] titles;

        private List<Fragment> fragments;

        private ServiceCodePagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragment) {
            super(fm);
            this.titles = titles;
            this.fragments = fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the operate-center fragment and 1 the store-binding fragment, matching
            // the tabTitles indices that the load callbacks write.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * 每次 notifyDataSetChanged() 时让所有页面重新加载
         */

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every object makes ViewPager treat all current pages as
            // removed and instantiate them again.
            return POSITION_NONE;
        }
    }

}
