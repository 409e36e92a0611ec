/*
 * Shows one store on a map screen, with its details and share and navigation actions underneath.
 * onCreate reads the StoreInfo from the intent extras. It places a store marker and a
 * hidden-or-shown user marker, frames both in the camera, and then fills the detail views. The
 * share and navigation click handlers each build their bottom sheet on the first click and reuse
 * it afterwards. The MapView receives every lifecycle call forwarded from the activity, and
 * onDestroy cancels the delayed info-window popup before the map is destroyed.
 */
package com.dratetix.yjg.ui.activity;

import com.dratetix.yjg.application.GwtKeyApp;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.TagAdapter;
import com.dratetix.yjg.ui.MapNavigationHelper;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.ListViewForScrollView;
import com.dratetix.yjg.widget.MyTagFlowlayout;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.StoreInfo;
import com.bellavio.library.widget.YJGShareLinkbottomView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopAddressMap extends BaseNewActivity {
    private MapView mapView = null;
    /**
     * Read once in onCreate, and read by the title bar, the detail views and both click handlers.
     */
    StoreInfo storeInfo;
    private AMap aMap;
    LatLng location;

    /**
     * 商家名称
     */
    private TextView storeNameView;
    /**
     * 地址
     */
    private TextView addressView;
    /**
     * 分享
     */
    private LinearLayout shareLayout;
    /**
     * 导航
     */
    private LinearLayout navigationLayout;
    /**
     * 人均价格
     */
    private TextView priceView;
    /**
     * 距离
     */
    private TextView distanceView;
    /**
     * 标签
     */
    private MyTagFlowlayout tagLayout;

    private TextView statusView;
    private ImageView statusImage;
    private TextView businessHoursView;

    /**
     * Navigation app picker, built lazily on the first navigation click and shown again on later
     * clicks.
     */
    BottomSheetDialog bottomSheetDialog;

    /**
     * Share sheet, created on the first share click with that click's share data and reused after
     * that.
     */
    private YJGShareLinkbottomView shareView;

    /**
     * 商家marker
     */
    private Marker storeMarker;

    /**
     * Main-thread handler that delays the store marker's info window; onDestroy clears it.
     */
    private Handler mHandlerPop;

    private boolean autoShow = true;
    private String[] mapApp = {"com.autonavi.minimap", "com.baidu.BaiduMap", "com.google.android.apps.maps"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_address_map);
        // The extras must carry a StoreInfo under the key "StoreInfo"; initTitleBar and initViews
        // dereference it before any null check.
        Bundle bundle = getIntent().getExtras();
        storeInfo = (StoreInfo) bundle.getSerializable("StoreInfo");
        initTitleBar();
        mapView = (MapView) findViewById(R.id.mapView_overlay);
        // The MapView has to receive onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // If anything in this block throws, the markers and camera move are skipped, but initViews
        // below still runs.
        try {
            LatLng location = new LatLng(storeInfo.getLatitude(), storeInfo.getLongitude());
            // The user location is held as strings. While it is unknown (null or non-numeric), the
            // user's marker stays hidden at the store, so the store is still marked and framed.
            LatLng myLocation = location;
            try {
                myLocation = new LatLng(Double.parseDouble(GwtKeyApp.getInstance().getLocationInfo().getLatitude()),Double.parseDouble(GwtKeyApp.getInstance().getLocationInfo().getLongitude()));
            } catch (Exception ignored) {
            }
            final MarkerOptions markerOptionFirst = new MarkerOptions();
            markerOptionFirst.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_store_positioning));
            markerOptionFirst.position(location);
            StringBuffer buffer = new StringBuffer();
            markerOptionFirst.period(60);
            MarkerOptions markerOptionSecond = new MarkerOptions();
            // The user marker is visible only when the parse above replaced the reference, so the
            // check compares object identity, not coordinates.
            markerOptionSecond.icon(null);
            markerOptionSecond.position(myLocation);
            markerOptionSecond.visible(myLocation != location);
            Marker markerTwo = aMap.addMarker(markerOptionSecond);
            // The user marker has no info window and takes no taps, so only the store marker
            // reacts.
            markerTwo.setInfoWindowEnable(false);
            markerTwo.setClickable(false);
            final Marker marker = aMap.addMarker(markerOptionFirst);

            mHandlerPop = new Handler(Looper.getMainLooper());
            Runnable mRunnable = new Runnable() {
                @Override
                public void run() {
                    marker.showInfoWindow();// 设置默认显示一个infowinfow
                }
            };
            // Shows the store marker's info window 600 ms later on the main looper.
            mHandlerPop.postDelayed(mRunnable, 600);

            List<Marker> markerList = new ArrayList<Marker>();
            markerList.add(marker);
            markerList.add(markerTwo);
            // The bounds cover both marker positions with 300 px padding. When the user location
            // is unknown, both points are the store, so the camera centres on the store alone.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < markerList.size(); i++) {
                builder.include(markerList.get(i).getPosition());
            }
            LatLngBounds latLngBounds = builder.build();
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 300));
        } catch (Exception ignored) {

        }
        initViews();
    }

    /**
     * Binds the detail views and fills them from storeInfo; it runs after the map setup and relies
     * on storeInfo being set.
     */
    private void initViews(){
        storeNameView = (TextView) findViewById(R.id.tv_store_name);
        addressView = (TextView) findViewById(R.id.tv_address);
        priceView = (TextView) findViewById(R.id.tv_price);
        distanceView = (TextView) findViewById(R.id.tv_distance);
        tagLayout = (MyTagFlowlayout) findViewById(R.id.tfl_tag);
        statusImage = (ImageView) findViewById(R.id.iv_store_status);
        statusView = (TextView) findViewById(R.id.tv_store_status);
        businessHoursView = (TextView) findViewById(R.id.tv_business_hours);
        shareLayout = (LinearLayout) findViewById(R.id.ly_share);
        navigationLayout = (LinearLayout) findViewById(R.id.ly_navigation);
        storeNameView.setText(storeInfo.getName());
        addressView.setText(storeInfo.getAddress());
        // A price of zero or less shows "--" instead of a formatted amount.
        priceView.setText(storeInfo.getConsumerPrice() > 0 ? CommonUtils.fmtMicrometer(storeInfo.getConsumerPrice()) : "--");
        // Distances above 1000 are shown in km with one decimal, for example 2345 → "2.3km".
        // Otherwise the value is truncated to whole metres, for example 1000 → "1000m" and 999.7 →
        // "999m".
        if (storeInfo.getDistance() > 1000) {
            distanceView.setText(String.format("%.1fkm", storeInfo.getDistance() / 1000));
        } else {
            int dis = (int) storeInfo.getDistance();
            distanceView.setText(dis + "m");
        }
        // Starts as an empty list, so a null or empty tag list gives an adapter with no tags
        // rather than a null one.
        List<StoreInfo.CategoryTags> datas = new ArrayList<>();
        List<StoreInfo.CategoryTags> categoryTagsList = storeInfo.getCategoryTagsList();
        if (categoryTagsList != null && categoryTagsList.size() > 0) {
            datas.clear();
            datas.addAll(categoryTagsList);
        }
        // Each tag becomes a grey text view showing the tag's name.
        TagAdapter tagAdapter = new TagAdapter<StoreInfo.CategoryTags>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, StoreInfo.CategoryTags categoryTags) {
                TextView tv_category = (TextView) LayoutInflater.from(ShopAddressMap.this).inflate(R.layout.item_textview_gray_bg_gray, null, false);
                tv_category.setText(categoryTags.getCategoryTagsName());
                return tv_category;
            }
        };
        tagLayout.setAdapter(tagAdapter);

        //营业状态
        if (1==storeInfo.getStatus()) {
            if(storeInfo.isOpen()){
                statusImage.setImageResource(R.drawable.ic_shop_open);
                statusView.setText("营业中");
            }else{
                statusImage.setImageResource(R.drawable.ic_shop_rest);
                statusView.setText("休息中");
            }
        } else {
            statusImage.setImageResource(R.drawable.ic_shop_close);
            statusView.setText("暂停营业");
        }
        /*
          营业时间
         */
        String neverCloseTime = CommonUtils.formatBusinessHours(storeInfo.getOpenTime(), storeInfo.getCloseTime());
        // The formatted hours are wrapped with a leading full-width comma and a trailing "营业", so
        // they read as a continuation of the status text.
        businessHoursView.setText("，" + neverCloseTime + "营业");
        //分享
        shareLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        if (null != storeInfo) {
                            // The share link carries the store's sales outlet UID and a fixed
                            // currency symbol.
                            UMWeb share = new UMWeb("http://share.store.example/#/shareStore?salesOutletUID=" + storeInfo.getSalesOutletUID() + "&currencySymbol=￥");
                            CommonUtils.logDebug("分享url===" + "http://share.store.example/#/shareStore?salesOutletUID=" + storeInfo.getSalesOutletUID() + "&currencySymbol=￥");
                            share.setTitle(storeInfo.getName());
                            share.setDescription("我在示例商城发现一个不错的店铺，赶快来看看吧");
                            UMImage image = new UMImage(activity, CommonUtils.getImageUrl(storeInfo.getLogo()));
                            share.setThumb(image);
                            // The share data is set only when the sheet is first created; later
                            // clicks show the same sheet and content.
                            if (shareView == null) {
                                shareView = new YJGShareLinkbottomView(activity, new int[]{0, 1, 2, 3, 4, 5});
                                shareView.setData(share);
                            }
                            shareView.show();
                            MobclickAgent.onEvent(activity, "shareQRcodeClick");
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

        //导航
        navigationLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        CommonUtils.logDebug("=====================================");
                        // The list is fetched on every click. The adapter and item listener below
                        // are created only once and keep the list from the first click.
                        final List navigationApps = MapNavigationHelper.getNavigationApps(activity);
                        // The dialog, its close button, list adapter and item listener are built
                        // only on the first click; later clicks just call show().
                        if (bottomSheetDialog == null) {
                            bottomSheetDialog = new BottomSheetDialog(activity);
                            bottomSheetDialog.getWindow().getDecorView().setAlpha(0.9f);
                            View v = View.inflate(activity, R.layout.map_window_list_app, null);
                            v.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    bottomSheetDialog.dismiss();
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                            ListViewForScrollView listView = (ListViewForScrollView) v.findViewById(R.id.lv_order_goods_list);
                            listView.setAdapter(new BaseAdapter() {
                                @Override
                                public int getCount() {
                                    return navigationApps.size();
                                }

                                @Override
                                public Object getItem(int position) {
                                    return navigationApps.get(position);
                                }

                                @Override
                                public long getItemId(int position) {
                                    return 0;
                                }

                                @Override
                                public View getView(int position, View convertView, ViewGroup parent) {
                                    // Each entry is a Map; its "name" value is the row label.
                                    Map map = (Map) navigationApps.get(position);
                                    View view = View.inflate(activity, R.layout.public_text, null);
                                    ((TextView) view.findViewById(R.id.text_id)).setText((CharSequence) map.get("name"));
                                    return view;
                                }
                            });
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    NBSEventTraceEngine.onItemClickEnter(view, position, this);
                                    bottomSheetDialog.dismiss();
                                    // Dismisses first, then opens the chosen app's navigation to
                                    // this store using the Map for the tapped position.
                                    MapNavigationHelper.navigateToStore(activity, (Map) navigationApps.get(position), storeInfo);
                                    NBSEventTraceEngine.onItemClickExit();
                                }
                            });
                            bottomSheetDialog.setContentView(v);
                            bottomSheetDialog.setCancelable(true);
                        }
                        bottomSheetDialog.show();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
    }

    /**
     * Each activity lifecycle call is forwarded to the MapView, which needs them to manage its
     * rendering and resources.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Parses an integer and falls back to 0 on null or non-integer input, for example "12" → 12
     * and "1.5" → 0.
     */
    private int parseIntSafely(String string) {
        int result = 0;
        try {
            result = Integer.valueOf(string);
        } catch (Exception ignored) {

        }

        return result;
    }

    /**
     * Sets the store name as the title; the left action closes the screen and the right action
     * does nothing.
     */
    private void initTitleBar() {
        YJGTitleBar title = (YJGTitleBar) findViewById(R.id.title_bar);
        title.setTitle(storeInfo.getName());
        title.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                ShopAddressMap.this.finish();
            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending info-window runnable so it cannot touch the marker after the map is
        // destroyed.
        if (mHandlerPop != null) {
            mHandlerPop.removeCallbacksAndMessages(null);
        }
        mapView.onDestroy();
    }
}
