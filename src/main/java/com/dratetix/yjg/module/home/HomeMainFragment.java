/*
 * Builds the home screen: it finds the user's location, then loads a "picked" shop list and, after
 * that, a paged "nearby" shop list that the user can filter. Location comes from
 * checkLocationService, which checks the GPS provider and then the fine-location permission before
 * calling locateCurrentPosition; the city picker result in onActivityResult is a second source.
 * Both paths store the location on the fragment and app-wide and call updateRefreshState, whose
 * autoRefresh fires the refresh listener. That listener calls loadPickedShops(true), whose
 * successful response calls loadNearbyShops(true); load-more calls loadNearbyShops(false), which
 * appends the next page. Shared state includes locationInfo, the two page indices, the filter bean
 * and the two lists the adapters display in place.
 */
package com.dratetix.yjg.module.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.HomeNearbyShopAdapter;
import com.dratetix.yjg.adapter.HomePickedShopAdapter;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.activity.HomePickedShopActivity;
import com.dratetix.yjg.ui.activity.YJGCityPickerActivity;
import com.dratetix.yjg.ui.base.YJGBaseFragment;
import com.dratetix.yjg.util.CityQueries;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.LocationHelper;
import com.dratetix.yjg.widget.HomeHeadView;
import com.dratetix.yjg.widget.HomeShopFilterView;
import com.dratetix.yjg.widget.HomeTitleBarView;
import com.dratetix.yjg.widget.MyNestedScrollView;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.library.bean.HomeChosedFilterParamBean;
import com.bellavio.library.bean.HomeShopBean;
import com.bellavio.library.bean.LocationInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.NearbyBeanPar;
import com.bellavio.library.bean.requestjsonbean.PickedSupermarketPar;
import com.bellavio.library.manager.SimpleRequestList;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 首页主Fragment
 */
@NBSInstrumented
public class HomeMainFragment extends YJGBaseFragment implements View.OnClickListener {
    /**
     * Page size sent in both list requests. A nearby response with fewer raw items than this turns
     * load-more off, and the picked total label needs more than PAGE_SIZE / 2 = 10 items on a
     * page.
     */
    private final static int PAGE_SIZE = 20;
    private final static double DEFAULT_DISTANCE = 20;
    /**
     * Request code passed when opening the city picker from the reposition button.
     */
    public final static int START_POSITION_CODE = 1;
    /**
     * Event payload that refreshList compares against; posting this string on the default EventBus
     * starts an automatic pull-to-refresh.
     */
    public final static String REFRESH_LIST = "refresh_list";
    Unbinder unbinder;
    View view;
    /**
     * Set in onPause and never cleared, so onResume retries location only after the fragment has
     * paused at least once, for example after returning from the system location settings.
     */
    private boolean isPause = false;
    /**
     * Host activity captured in onCreate; used for dialogs, preferences and the advert request.
     */
    private Activity mContext;
    /**
     * Set when the filter changes and cleared after each processed picked response; it picks
     * placeholder type 7 instead of 1 when a refreshed nearby list comes back empty.
     */
    private boolean mIsFilterRefresh = false;

    @BindView(R.id.nested_scrollview)
    MyNestedScrollView mScrollView;
    /**
     * Two copies of the title bar: the top one is shown only at scroll offset 0, the suspended one
     * at any other offset, with its alpha driven by the scroll.
     */
    @BindView(R.id.title_bar_top_view)
    HomeTitleBarView mTopHomeTitleBarView;
    @BindView(R.id.title_bar_suspend_view)
    HomeTitleBarView mSuspendHomeTitleBarView;
    /**
     * Filter panel whose suspended category layout is shown or hidden from the scroll listener and
     * checked by onViewClicked.
     */
    @BindView(R.id.filter_view)
    HomeShopFilterView mHomeShopFilterView;
    @BindView(R.id.nearby_title)
    View mNearbyTitleView;
    @BindView(R.id.nearby_filter)
    View mNearbyFilterView;
    @BindView(R.id.rl_picked)
    RelativeLayout mPickedRl;
    @BindView(R.id.picked_recyclerView)
    RecyclerView mPickedRecyclerView;
    @BindView(R.id.nearby_recyclerView)
    RecyclerView mNearbyRecyclerView;

    @BindView(R.id.tv_all_class_home)
    TextView mAllClassHomeTv;
    @BindView(R.id.tv_same_city_home)
    TextView mSameCityHomeTv;
    @BindView(R.id.tv_intelligent_sort_home)
    TextView mIntelligentSortHomeTv;
    @BindView(R.id.tv_picked_home)
    TextView mPickedHomeTv;
    @BindView(R.id.home_head_view)
    HomeHeadView mHomeHeadView;
    @BindView(R.id.view_divider)
    View mDividerView;
    @BindView(R.id.tv_count_shop)
    TextView mCountShopTv;
    @BindView(R.id.pick_swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Fragment height, measured once in the global-layout callback in initViews.
     */
    private int mFragmetnHeight;

    private HomePickedShopAdapter mHomePickedShopAdapter;
    private HomeNearbyShopAdapter mHomeNearbyShopAdapter;
    /**
     * Location both list requests read their latitude, longitude and city name from. It is set on
     * a location fix or a city-picker result, or copied from the app-wide value when the
     * reposition button is pressed.
     */
    public LocationInfo locationInfo;//定位信息
    /**
     * Pull-down loads set it to 1 and each processed picked response adds one.
     */
    private int mPickedPageIndexInt = 0;
    /**
     * Refresh loads set it to 1 and each processed nearby response adds one, so load-more asks for
     * the following page.
     */
    private int mNearbyPageIndexInt = 0;

    /**
     * The adapters are handed these same list objects, so the fragment clears and appends to them
     * in place and then calls notifyDataSetChanged.
     */
    List<HomeShopBean.ListBean> mNearbyDataList = new ArrayList<>();
    List<HomeShopBean.ListBean> mPickedDataList = new ArrayList<>();

    /**
     * True when either the coarse or the fine location permission was already granted when the
     * fragment was created.
     */
    private boolean isRefuse = false;
    private RxPermissions rxPermissions = null;
    /**
     * Filter tab index (0 to 3) waiting to be opened once the suspended filter becomes visible; -1
     * means none is pending.
     */
    private int mOpenCategoryFromItemTypeInt = -1;

    /**
     * Current filter choices. loadNearbyShops reads it on every call, onFilterChanged replaces it
     * and resetFilters puts a fresh default in its place.
     */
    HomeChosedFilterParamBean mFilterParamBean = new HomeChosedFilterParamBean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.debug("**********************HomeMainFragment");
        mContext = getActivity();
        // RxPermissions is built from the host activity so it can run runtime permission requests
        // for this fragment.
        rxPermissions = new RxPermissions(getActivity());
        // Granting either coarse or fine location is enough for this flag, although the location
        // paths below check only fine location.
        isRefuse = rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) || rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        CommonUtils.log(isRefuse + "**********************", mContext.getExternalCacheDir().getAbsolutePath());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries location only when no location is stored app-wide, fine permission is granted
        // and the fragment has paused before. This covers returning from settings after turning on
        // GPS or granting the permission.
        if (GwtKeyApp.getInstance().getLocationInfo() == null) {
            if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) &&
                    isPause) {
                requestLocation();
            }
        }
    }

    //创建完视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_main, container, false);
        // Views are bound before initViews, which uses the bound fields right away.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * 更新刷新列表的状态
     */
    private void updateRefreshState() {
        // With no location stored app-wide both switches are turned off; once one exists both are
        // turned on and a refresh starts.
        if (GwtKeyApp.getInstance().getLocationInfo() == null) {
            mSwipeRefreshLayout.setEnableRefresh(false);
            mSwipeRefreshLayout.setEnableLoadMore(false);
        } else {
            mSwipeRefreshLayout.setEnableRefresh(true);
            mSwipeRefreshLayout.setEnableLoadMore(true);
            // autoRefresh plays the refresh gesture and fires the OnRefreshListener, which starts
            // the picked-then-nearby load chain.
            mSwipeRefreshLayout.autoRefresh();
        }
    }

    /**
     * Wires pull-to-refresh, load-more, scroll, the picked count label and the filter panel
     * callbacks.
     */
    private void initListeners() {
        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                CommonUtils.debug("加载更多---------------");
                // The footer is closed after 500 ms whatever the request's outcome. A non-refresh
                // load keeps the page index and appends the results.
                mSwipeRefreshLayout.finishLoadMore(500);
                loadNearbyShops(false);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header closes after 600 ms. Head view data is reloaded, and the picked list
                // restarts at page 1; its response then refreshes the nearby list.
                mSwipeRefreshLayout.finishRefresh(600);
                if (mHomeHeadView != null) {
                    mHomeHeadView.refreshData();
                }
                loadPickedShops(true);
            }
        });
        mScrollView.setScrollViewListener(new MyNestedScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(MyNestedScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Exactly one title bar is visible at any offset: the top bar only at y == 0, the
                // suspended bar at every other y.
                mTopHomeTitleBarView.setVisibility(y == 0 ? View.VISIBLE : View.INVISIBLE);
                mSuspendHomeTitleBarView.setVisibility(y == 0 ? View.GONE : View.VISIBLE);
                // Fraction of the top bar scrolled past; for example y = 60 with a 120 px bar
                // gives 0.5. Offsets beyond the bar height give values above 1, which are passed
                // through unchanged.
                float offsetRatio = y * 1.0f / mTopHomeTitleBarView.getHeight();
                mSuspendHomeTitleBarView.updateTitleBarAlpha(offsetRatio);
                // The suspended filter appears only while the nearby section is shown and the
                // scroll offset has reached getScrollThreshold.
                mHomeShopFilterView.setSuspendVisible(mNearbyFilterView.getVisibility() == View.VISIBLE && y >= getScrollThreshold());
            }
        });
        mCountShopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                //点击精选商铺总数
                double latitude1 = Double.parseDouble(locationInfo.getLatitude());
                double longitude1 = Double.parseDouble(locationInfo.getLongitude());
                if (longitude1 >= 0 && latitude1 >= 0) {
                    Intent in = new Intent(getActivity(), HomePickedShopActivity.class);
                    in.putExtra("lat", latitude1);
                    in.putExtra("lon", longitude1);
                    getActivity().startActivity(in);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The four name callbacks copy the chosen label into the matching inline tab text.
        // onFilterChanged stores the new filter and reloads nearby shops from page 1 without
        // reloading the picked list.
        mHomeShopFilterView.setHomeFilterClickListener(new HomeShopFilterView.FilterListener() {
            @Override
            public void onCategorySelected(String categoryName) {
                mAllClassHomeTv.setText(categoryName);
            }

            @Override
            public void onDistrictSelected(String districtName) {
                mSameCityHomeTv.setText(districtName);
            }

            @Override
            public void onSortSelected(String sortName) {
                mIntelligentSortHomeTv.setText(sortName);

            }

            @Override
            public void onPriceSelected(String priceRangerName) {
                mPickedHomeTv.setText(priceRangerName);
            }

            @Override
            public void onFilterChanged(HomeChosedFilterParamBean filterParamBean) {
                mFilterParamBean = filterParamBean;
                // Marks this reload as filter-driven, so an empty result shows placeholder type 7
                // rather than 1.
                mIsFilterRefresh = true;
                loadNearbyShops(true);
            }
        });
        mHomeShopFilterView.setIShowListener(new HomeShopFilterView.ShowListener() {
            @Override
            public void onShowChanged(boolean isShow) {
                // A tab pending from onViewClicked is opened only once the filter view reports it
                // is shown and its suspended layout is visible; the index is then cleared so it
                // opens once.
                if (isShow && mOpenCategoryFromItemTypeInt >= 0) {
                    if (mHomeShopFilterView.categorySuspendLayout.getVisibility() == View.VISIBLE) {
                        mHomeShopFilterView.toggleTab(mOpenCategoryFromItemTypeInt);
                        mOpenCategoryFromItemTypeInt = -1;
                    }
                }
            }
        });
    }

    /**
     * 获取NestedScrollView移动的临界值
     */
    private int getScrollThreshold() {
        // Scroll offset at which the suspended filter appears: picked list plus head view plus
        // picked header plus divider, minus the top bar. For example 600 + 400 + 80 + 10 - 120 =
        // 970 px.
        return mPickedRecyclerView.getHeight() + mHomeHeadView.getHeight() + mPickedRl.getHeight() + mDividerView.getHeight() - mTopHomeTitleBarView.getHeight();
    }


    private void requestLocation() {
        checkLocationService();
    }

    //定位请求
    private void checkLocationService() {
        // Checks run in order: GPS provider first, then fine location permission. Each failing
        // branch sets the title, hides the nearby section and puts placeholder type 2 in the
        // picked list.
        LocationManager locManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (!locManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) { // 判断GPS是否正常启动
            setTitlebarTitle("GPS未开启");
            setNearbyVisible(false);
            showPickedPlaceholder(2);
            // 返回开启GPS导航设置界面
            TipDialogHelper.getInstance().showTwoButtonTip(mActivity, "", "系统检测到未开启GPS定位服务，确定打开GPS？", "", "",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            TipDialogHelper.dismissDialog();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // onActivityResult acts only on result code 10001, so returning from
                            // settings does nothing there. The retry comes from onResume, because
                            // isPause is set by then.
                            startActivityForResult(intent, 1315);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
        } else {
            if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) { // 定位权限已开启
                locateCurrentPosition();
                setNearbyVisible(true);
            } else {
                setTitlebarTitle("定位权限未开启");
                setNearbyVisible(false);
                showPickedPlaceholder(2);
                // requestEach emits one Permission. A grant starts locating. A denial with "don't
                // ask again" set (no rationale to show) offers a dialog that opens the app
                // settings. A plain denial only leaves the placeholder in place.
                rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            //已确定定位授权
                            locateCurrentPosition();
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            TipDialogHelper.getInstance().showTwoButtonTip(mActivity, "定位权限未开启", "打开定位权限可自动确认你的位置\n\n是否打开定位权限？", "不打开", "打开",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NBSEventTraceEngine.onClickEventEnter(v, this);
                                            TipDialogHelper.dismissDialog();
                                            NBSEventTraceEngine.onClickEventExit();
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NBSEventTraceEngine.onClickEventEnter(v, this);
                                            CommonUtils.openAppSettings(mContext);
                                            NBSEventTraceEngine.onClickEventExit();
                                        }
                                    });
                        }
                    }
                });
            }
        }
    }

    /**
     * The nearby title, filter, divider and list are toggled together. GONE removes them from
     * layout, which also changes the heights used by the scroll threshold.
     */
    private void setNearbyVisible(boolean visible) {
        mNearbyTitleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        mNearbyFilterView.setVisibility(visible ? View.VISIBLE : View.GONE);
        mDividerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        mNearbyRecyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }


    // 当前定位
    private void locateCurrentPosition() {
        setTitlebarTitle("正在获取定位...");
        // Shows a loading title and hides the nearby section until the location callback reports
        // back.
        setNearbyVisible(false);
        TipDialogHelper.getInstance().showLoading(mContext, "正在定位 ...");
        GwtKeyApp.getInstance().getAppHelper().requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(LocationInfo location) {
                TipDialogHelper.dismissDialog();
                try {
                    if (null != location) {
                        //拉取广告数据
                        try {
                            // Advert data is requested with the district code looked up from the
                            // city name. Failures here are swallowed so they cannot turn a good
                            // fix into the failure branch.
                            String code = CityQueries.getDistrictCodeByName(location.getCityName());
                            SimpleRequestList.getAdvertData(mContext, code);
                        } catch (Exception e) {
                        }
                        CommonUtils.log("高德地图定位", CommonUtils.gson.toJson(location));
                        try {
                            // The fix is saved as JSON under the key "LocateLast" in the
                            // "GwkeyPref" preferences; onActivityResult writes the same key.
                            PreferenceUtils.setPrefString(mContext, "GwkeyPref", "LocateLast", CommonUtils.gson.toJson(location));
                        } catch (Exception e) {
                        }
                        //定位成功的后续操作
                        locationInfo = location;
                        mHomeShopFilterView.setCityNameStr(locationInfo.getCityName());
                        if (null != mHomeHeadView) {
                            mHomeHeadView.setLocationInfo(locationInfo);
                        }
                        // The location is stored app-wide before updateRefreshState, because that
                        // method decides from the app-wide value whether to enable and start the
                        // refresh.
                        GwtKeyApp.getInstance().setLocationInfo(locationInfo);
                        updateRefreshState();
                        setTitlebarTitle(location.getCityName());
                    } else {
                        // A null location is thrown so it lands in the same catch as any other
                        // error during success handling, giving the "location failed" state with
                        // placeholder type 3.
                        throw new Exception();
                    }
                } catch (Exception e) {
                    setTitlebarTitle("定位失败");
                    setNearbyVisible(false);
                    showPickedPlaceholder(3);
                }
            }
        });
    }


    /**
     * 视图入口
     */
    private void initViews() {
        // Both title bars receive this fragment so they can reach it.
        mSuspendHomeTitleBarView.setFragmentContext(this);

        mTopHomeTitleBarView.setFragmentContext(this);

        //附近商铺列表展示
        mNearbyRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The nearby adapter gets the shared list at construction and again through setBeans; both
        // refer to the same object.
        mHomeNearbyShopAdapter = new HomeNearbyShopAdapter(mActivity, mNearbyDataList);
        mHomeNearbyShopAdapter.setBeans(mNearbyDataList);
        mNearbyRecyclerView.setAdapter(mHomeNearbyShopAdapter);
        //精选商铺列表展示
        mPickedRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The picked list starts vertical; loadPickedShops may later switch it to horizontal with
        // a new adapter.
        mHomePickedShopAdapter = new HomePickedShopAdapter(this, mPickedRecyclerView, mPickedDataList);
        mPickedRecyclerView.setAdapter(mHomePickedShopAdapter);


        //请求定位
        requestLocation();
        //刷新状态
        updateRefreshState();

        // Runs once after the first layout and then removes itself. The nearby list's minimum
        // height becomes the fragment height minus the top bar, filter and nearby title; for
        // example 1600 - 120 - 100 - 80 = 1300 px.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFragmetnHeight = view.getHeight();
                mNearbyRecyclerView.setMinimumHeight(mFragmetnHeight - mTopHomeTitleBarView.getHeight() - mNearbyFilterView.getHeight() - mNearbyTitleView.getHeight());
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        initListeners();
    }


    /**
     * Keeps both title bar copies showing the same text.
     */
    public void setTitlebarTitle(String s) {
        mSuspendHomeTitleBarView.setTitlebarTitle(s);
        mTopHomeTitleBarView.setTitlebarTitle(s);
    }

    @Override
    public void setExitSharedElementCallback(SharedElementCallback callback) {
        super.setExitSharedElementCallback(callback);
        CommonUtils.debug("//////////////////*************");
    }

    /**
     * 精选商铺分页
     */
    private void loadPickedShops(final boolean isPullDown) {
        // A pull-down load restarts at page 1; otherwise the current index is sent as is.
        if (isPullDown) {
            mPickedPageIndexInt = 1;
        }
        final PickedSupermarketPar par = new PickedSupermarketPar();
        // If locationInfo is missing or its coordinates do not parse, the error is printed and the
        // request is still sent, with every field after the failing line left unset.
        try {
            double latitude = Double.parseDouble(locationInfo.getLatitude());
            double longitude = Double.parseDouble(locationInfo.getLongitude());
            par.setPageIndex(mPickedPageIndexInt);
            par.setPageSize(PAGE_SIZE);
            par.setCoordinates(new double[]{longitude, latitude});
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        // The request object is serialized to JSON by Gson and sent as a UTF-8 JSON body.
        RequestBody requestBody = RequestBody.create(JSON, NBSGsonInstrumentation.toJson(gson, par));
        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getPickeddSupermarketList(requestBody);
        SkuRetrofitManage.sendRequest(getActivity(), call, new SkuRetrofitManage.RequestCallback<HomeShopBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<HomeShopBean>> call, Response<SkuBaseResponse<HomeShopBean>> response) {
                try {
                    HomeShopBean body = response.body().getResData();
                    List<HomeShopBean.ListBean> list = body.getList();
                    // Removes entries with that outlet name. The index steps back after each
                    // removal so the element that shifted into slot i is checked too; for [A, X,
                    // B] with X removed at i = 1, i drops to 0 and the next pass checks B.
                    for (int i = 0; i < list.size(); i++) {//排除电子认证服务中心
                        String salesOutletName = list.get(i).getSalesOutletName();
                        if (TextUtils.equals("电子认证服务中心", salesOutletName)) {
                            list.remove(i--);
                        }
                    }
                    // On pull-down the old items and their show-more flags are cleared before the
                    // new page is added. An empty page hides the picked header.
                    if (isPullDown) {
                        mPickedDataList.clear();
                        mHomePickedShopAdapter.clearShowMoreFlags();
                        if (list == null || list.size() == 0) {
                            mPickedRl.setVisibility(View.GONE);
                        }
                    }
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mPickedRecyclerView.getLayoutManager();
                    int orientation = layoutManager.getOrientation();
                    // The total after this page decides the layout: 3 or more items go horizontal,
                    // fewer stay vertical. For example 0 + 2 stays vertical and 0 + 5 goes
                    // horizontal. The layout manager and adapter are replaced only when the
                    // orientation actually changes.
                    if (mPickedDataList.size() + list.size() >= 3) {
                        if (LinearLayoutManager.HORIZONTAL != orientation) {
                            mPickedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                            mHomePickedShopAdapter = new HomePickedShopAdapter(HomeMainFragment.this, mPickedRecyclerView, mPickedDataList);
                            mPickedRecyclerView.setAdapter(mHomePickedShopAdapter);
                        }
                    } else {
                        if (LinearLayoutManager.VERTICAL != orientation) {
                            mPickedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mHomePickedShopAdapter = new HomePickedShopAdapter(HomeMainFragment.this, mPickedRecyclerView, mPickedDataList);
                            mPickedRecyclerView.setAdapter(mHomePickedShopAdapter);
                        }
                    }
                    if (list.size() > 0) {
                        mPickedRl.setVisibility(View.VISIBLE);
                        // The total-count label is shown only when this page has more than 10
                        // items; its number comes from the response's page info, not from the list
                        // size.
                        if (list.size() > PAGE_SIZE / 2) {
                            mCountShopTv.setVisibility(View.VISIBLE);
                            mCountShopTv.setText("共" + response.body().getResData().getPageInfo().getTotalCount() + "家>");
                        } else {
                            mCountShopTv.setVisibility(View.GONE);
                        }
                    }
                    // Show-more flags are added per new item so the adapter's flags stay aligned
                    // with the list.
                    mPickedDataList.addAll(list);
                    mHomePickedShopAdapter.addShowMoreFlags(list.size());
                    mHomePickedShopAdapter.notifyDataSetChanged();

                    // The nearby refresh starts only after the picked response has been processed
                    // without an exception; a failed picked request never reaches it.
                    loadNearbyShops(true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after any processed response, even one that threw above, but not on network
                // failure.
                mPickedPageIndexInt++;
                mIsFilterRefresh = false;
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<HomeShopBean>> call, Throwable t) {
            }
        });

    }

    //获取附近商铺方法
    private void loadNearbyShops(boolean isRefresh) {
        // Passes the current filter fields as separate arguments to the nearby request.
        getNearbyShopList(isRefresh, mFilterParamBean.getSortInt(), mFilterParamBean.getCategoryIdInt(),
                mFilterParamBean.getMinPriceStr(), mFilterParamBean.getMaxPriceStr(),
                mFilterParamBean.getDisDou(), mFilterParamBean.getDistrictIdStr());
    }

    //重置筛选条件
    private void resetFilters() {
        // Restores the default filter and tab labels without reloading; callers start the reload
        // themselves.
        mFilterParamBean = new HomeChosedFilterParamBean();
        mHomeShopFilterView.reset();
        mAllClassHomeTv.setText("全部分类");
        mSameCityHomeTv.setText("附近");
        mIntelligentSortHomeTv.setText("离我最近");
        mPickedHomeTv.setText("筛选");
    }

    /**
     * 附近商铺列表拉取
     */
    public void getNearbyShopList(final boolean isRefresh, final int Sort, final int categoryId, final String minConsumerPrice,
                                  final String maxConsumerPrice, final double disDou, final String disId) {
        if (isRefresh) {
            // A refresh restarts at page 1 and turns load-more back on; a short page below may
            // turn it off again.
            mNearbyPageIndexInt = 1;
            mSwipeRefreshLayout.setEnableLoadMore(true);
        }
        final NearbyBeanPar par = new NearbyBeanPar();
        try {
            double latitude = Double.parseDouble(locationInfo.getLatitude());
            double longitude = Double.parseDouble(locationInfo.getLongitude());
            par.setPageIndex(mNearbyPageIndexInt);
            // The city ID is sent only when a district code is found for the city name, and the
            // district ID only when the filter has one. A non-numeric code would throw into the
            // catch below.
            String code = CityQueries.getDistrictCodeByName(locationInfo.getCityName());
            if (!TextUtils.isEmpty(code)) {
                par.setCityID(Integer.parseInt(code));
            }
            if (!TextUtils.isEmpty(disId)) {
                par.setDistrictID(Integer.parseInt(disId));
            }
            par.setPageSize(PAGE_SIZE);
            // Coordinates come from CommonUtils.buildCoordinates, using the filter's distance
            // along with latitude and longitude.
            par.setCoordinates(CommonUtils.buildCoordinates(latitude, longitude, disDou));
            par.setSort(Sort);
            int[] saleoutlet = new int[1];
            saleoutlet[0] = 1;
            par.setSalesOutletType(saleoutlet);
            if (!TextUtils.isEmpty(minConsumerPrice)) {
                par.setMinConsumerPrice(minConsumerPrice);
            }
            if (!TextUtils.isEmpty(maxConsumerPrice)) {
                par.setMaxConsumerPrice(maxConsumerPrice);
            }
            par.setBusinessCategoryID(categoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(JSON, NBSGsonInstrumentation.toJson(gson, par));
        Call call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getSalesOutletList(requestBody);
        SkuRetrofitManage.sendRequest(getActivity(), call, new SkuRetrofitManage.RequestCallback<HomeShopBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<HomeShopBean>> call, Response<SkuBaseResponse<HomeShopBean>> response) {
                try {
                    HomeShopBean body = response.body().getResData();
                    List<HomeShopBean.ListBean> list = body.getList();
                    // The end-of-list check uses the raw count before filtering, so 20 received
                    // items with one removed still allow load-more, while 19 disable it.
                    if (list.size() < PAGE_SIZE) {
                        mSwipeRefreshLayout.setEnableLoadMore(false);

                    }
                    for (int i = 0; i < list.size(); i++) {//排除“电子认证服务中心”
                        String salesOutletName = list.get(i).getSalesOutletName();
                        if (TextUtils.equals("电子认证服务中心", salesOutletName)) {
                            list.remove(i--);
                        }
                    }
                    CommonUtils.debug("参数--->" + isRefresh + Sort + categoryId + minConsumerPrice + maxConsumerPrice + disDou + disId);
                    // A refresh clears the items and the expanded positions. An empty result adds
                    // a single placeholder item: type 7 after a filter change, type 1 otherwise.
                    if (isRefresh) {
                        mNearbyDataList.clear();
                        mHomeNearbyShopAdapter.clearExpandedPositions();
                        if (list.size() == 0) {
                            HomeShopBean.ListBean listBean = new HomeShopBean.ListBean();
                            listBean.setItemType(mIsFilterRefresh ? 7 : 1);
                            mNearbyDataList.add(listBean);
                        }
                    }
                    mNearbyDataList.addAll(list);
                    mHomeNearbyShopAdapter.setBeans(mNearbyDataList);
                    // The page index advances only when the response was processed without an
                    // exception.
                    mNearbyPageIndexInt++;
                    mHomeNearbyShopAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<HomeShopBean>> call, Throwable t) {
                CommonUtils.debug("获取销售网点列表 网络错误897");
            }
        });
    }

    //精选列表只显示一个指定类型的提示条目
    private void showPickedPlaceholder(int type) {
        // Clears both lists but shows one picked item of the given type. The adapter is created if
        // needed and given a single show-more flag to match that one item.
        mNearbyDataList.clear();
        mPickedDataList.clear();
        if (mHomePickedShopAdapter == null) {
            mHomePickedShopAdapter = new HomePickedShopAdapter(this, mPickedRecyclerView, mPickedDataList);
        }
        mHomePickedShopAdapter.clearShowMoreFlags();
        HomeShopBean.ListBean listBean = new HomeShopBean.ListBean();
        listBean.setItemType(type);
        mPickedDataList.add(listBean);
        mHomePickedShopAdapter.addShowMoreFlags(1);
        mHomePickedShopAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        // Handles taps from views that use this fragment as their click listener; the ids decide
        // the branch.
        NBSEventTraceEngine.onClickEventEnter(v,this);
        if (v.getId() == R.id.network_error_layout) {//网络错误监听
            // After 500 ms on the main thread it reloads the head view, resets the filters and
            // reloads picked shops, which chains into the nearby refresh.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != mHomeHeadView) {
                        mHomeHeadView.refreshData();
                    }
                    //精选商铺
                    resetFilters();
                    loadPickedShops(true);
                }
            }, 500);
        } else if (v.getId() == R.id.btn_pos_diy) {//重新定位
            // The app-wide location takes priority. The city picker opens with the current city
            // name only when some location is known.
            if (GwtKeyApp.getInstance().getLocationInfo() != null) {
                locationInfo = GwtKeyApp.getInstance().getLocationInfo();
            }
            if (locationInfo != null) {
                String currentCityName = locationInfo.getCityName();
                Intent intent = new Intent(getActivity(), YJGCityPickerActivity.class);
                intent.putExtra("cityName", currentCityName);
                startActivityForResult(intent, START_POSITION_CODE);
            }
        } else if (v.getId() == R.id.open_location) {//开启定位
            requestLocation();
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, guarded by isRegistered so a second
        // unregister is skipped.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(String flag) {
        if (REFRESH_LIST.equals(flag)) {
            // ButterKnife's unbind clears bound fields, so the null check skips events that arrive
            // after the view is destroyed.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on the result code, not the request code, so any activity returning 10001
        // with a "LocationInfo" extra updates the location. It is stored, saved, used for adverts,
        // both page indices are set to 1 and the filters are reset.
        switch (resultCode) {
            case 10001:
                locationInfo = (LocationInfo) data.getSerializableExtra("LocationInfo");
                GwtKeyApp.getInstance().setLocationInfo(locationInfo);
                // Called after the app-wide location is set, so the refresh is enabled and started
                // with the picked city.
                updateRefreshState();
                mHomeShopFilterView.setCityNameStr(locationInfo.getCityName());
                if (mHomeHeadView != null) {
                    mHomeHeadView.setLocationInfo(locationInfo);
                }
                try {
                    PreferenceUtils.setPrefString(mContext, "GwkeyPref", "LocateLast", CommonUtils.gson.toJson(locationInfo));
                    String code = CityQueries.getDistrictCodeByName(locationInfo.getCityName());
                    SimpleRequestList.getAdvertData(mContext, code);
                } catch (Exception e) {
                }
                mPickedPageIndexInt = 1;
                mNearbyPageIndexInt = 1;
                resetFilters();
                CommonUtils.log("定当前位置", CommonUtils.gson.toJson(locationInfo));
                setTitlebarTitle(locationInfo.getCityName());
                break;
        }
    }

    @Override
    public void mySwitch(String action) {

    }

    @Override
    public void refreshSkuStoreItem() {

    }


    @Override
    public void setObjectData(Object... params) {
        super.setObjectData(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views and stops event delivery once the view is gone.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.ll_all_class_home, R.id.ll_same_city_home, R.id.ll_intelligent_sort_home, R.id.ll_picked_home})
    public void onViewClicked(View view) {
        // Maps each inline tab to a filter tab index: all classes 0, same city 1, sort 2, picked
        // 3.
        int itemType = -1;
        switch (view.getId()) {
            case R.id.ll_picked_home:
                itemType = 3;
                break;
            case R.id.ll_all_class_home:
                itemType = 0;
                break;
            case R.id.ll_intelligent_sort_home:
                itemType = 2;
                break;
            case R.id.ll_same_city_home:
                itemType = 1;
                break;
            default:
                break;
        }
        // Because && binds before ||, the scroll happens when a tab matched and the suspended
        // layout is GONE, or whenever that layout is INVISIBLE, whatever the tab.
        if (itemType >= 0 && mHomeShopFilterView.categorySuspendLayout.getVisibility() == View.GONE ||
                mHomeShopFilterView.categorySuspendLayout.getVisibility() == View.INVISIBLE) {
            // Scrolls the nearby title up to just under the top bar; for example a title top of
            // 1100 with a 120 px bar scrolls to 980. The scroll listener can then show the
            // suspended filter, and its show callback opens the pending tab.
            mScrollView.scrollTo(0, mNearbyTitleView.getTop() - mTopHomeTitleBarView.getHeight());
            mOpenCategoryFromItemTypeInt = itemType;
        }
    }
}
