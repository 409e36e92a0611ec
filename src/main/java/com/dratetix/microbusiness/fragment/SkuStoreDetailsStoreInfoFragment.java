/*
 * Shows one store's details: logo, name, address, a tappable phone row, delivery terms, opening
 * hours with an open or closed status, and a Baidu map with a marker at the store's coordinates.
 * The store item comes in as a serializable argument through newInstance and onCreate.
 * onCreateView then runs findView, initView and locateStore in that order, because initView writes
 * into the views that findView looks up. Lifecycle callbacks pass resume, pause and destroy on to
 * the MapView and report page start and end to analytics. A map touch listener stops the enclosing
 * ScrollView from taking touches while a gesture is on the map.
 */
package com.dratetix.microbusiness.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.dratetix.microbusiness.data.bean.SkuStoreItem;
import com.dratetix.microbusiness.data.util.SkuUtils;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.GlideUtils;
import com.dratetix.yjg.util.LogManager;
import com.dratetix.yjg.util.PreferenceUtils;
import com.dratetix.yjg.util.TimeUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Description
 * 微型商家-门店信息
 */
public class SkuStoreDetailsStoreInfoFragment extends SkuStoreFragmentRoot implements View.OnClickListener {
    /**
     * Also used as the page name for MobclickAgent.onPageStart and onPageEnd.
     */
    public static final String TAG = "SkuStoreDetailsStoreInfoFragment";
    private View mView;
    private ImageView mImageViewLogo;
    private SkuStoreItem mSkuStoreItem;
    private TextView mTvStoreName;
    private TextView mTvStoreStatus;
    private TextView mTvOpenTime;
    private TextView mTvPhone;
    private TextView mTvDelivery;
    private TextView mTvAddress;
    private TextView mTxtAddressType;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LinearLayout mLayoutDelivery;
    private ScrollView mScrollView;
    /**
     * One icon is built when the fragment is created and shared by the store marker; onDestroy
     * recycles it, so it cannot be used after that.
     */
    private BitmapDescriptor markerOther = BitmapDescriptorFactory.fromResource(R.drawable.baidu_map_icon_gcoding);

    private UiSettings mUiSettings;
    private Marker mMarker;//覆盖物

    //定位图层显示方式
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * These three fields are written by cheackOpen each time it runs and are read only inside it.
     */
    private String startTime;
    private String overTime;
    private String storeTime;

    /**
     * Stores the item under the key "storeItem", which onCreate reads.
     */
    public static SkuStoreDetailsStoreInfoFragment newInstance(SkuStoreItem storeInfo) {
        SkuStoreDetailsStoreInfoFragment fragment = new SkuStoreDetailsStoreInfoFragment();
        Bundle b = new Bundle();
        b.putSerializable("storeItem", storeInfo);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // super.onAttach runs the root's initSkuStoreFragmentRoot, which assigns mylistener, so
        // this call must come after it. It hides the host's bottom bar for this screen.
        mylistener.showBottomRelativeLayout(false);
    }

    @Override
    public void mySwitch(String name) {

    }

    /**
     * Left empty, so the view keeps the values initView set even when the host asks its fragments
     * to refresh.
     */
    @Override
    public void refreshSkuStoreItem() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the "storeItem" key holds null, mSkuStoreItem keeps its default null.
        Bundle b = getArguments();
        if (b.getSerializable("storeItem") != null) {
            mSkuStoreItem = (SkuStoreItem) b.getSerializable("storeItem");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_sku_store_details_info, container, false);
        findView();
        initView();
        locateStore();
        return mView;
    }

    private void findView() {
        mImageViewLogo = (ImageView) mView.findViewById(R.id.store_details_info_iv_ico);
        mTvStoreName = (TextView) mView.findViewById(R.id.store_details_info_tv_name);
        mTvOpenTime = (TextView) mView.findViewById(R.id.store_details_info_tv_open_time);
        mTvPhone = (TextView) mView.findViewById(R.id.store_details_info_tv_tel);
        mTvDelivery = (TextView) mView.findViewById(R.id.store_details_info_tv_delivery);
        mTvAddress = (TextView) mView.findViewById(R.id.store_details_info_tv_address);
        mTxtAddressType = (TextView) mView.findViewById(R.id.store_details_info_txt_address);
        mTvStoreStatus = (TextView) mView.findViewById(R.id.store_details_info_tv_status);
        mLayoutDelivery = (LinearLayout) mView.findViewById(R.id.store_details_info_rl_delivery);
        mScrollView = (ScrollView) mView.findViewById(R.id.fragment_sku_store_details_info_srollview);
    }

    private void initView() {
        // The stored image path goes through SkuUtils.getImageUrlPath before Glide loads it into
        // the logo view.
        GlideUtils.loadImageView(mActivity, SkuUtils.getImageUrlPath(mSkuStoreItem.getImgUrl()), mImageViewLogo);
        mTvStoreName.setText(mSkuStoreItem.getName());
        mTvAddress.setText(mSkuStoreItem.getAddress());
        String tel_tv;
        String mobile;
        // Only the exact empty string triggers the fallback to the saved "skuPhone" preference,
        // whose default is also "". onClick repeats this choice so the dialled number matches the
        // one shown.
        if (!"".equals(mSkuStoreItem.getMobile())) {
            mobile = mSkuStoreItem.getMobile();
        } else {
            mobile = PreferenceUtils.getPrefString(mActivity, "GwkeyPref", "skuPhone", "");
        }

        tel_tv = getString(R.string.sku_store_info_tv_tel);
        String tel_text = tel_tv + mobile;
        SpannableStringBuilder sp_tel = new SpannableStringBuilder(tel_text);
        // The black span starts where the label ends, so only the number changes colour. For
        // example, a 4-character label plus an 11-digit number gives a span over characters 4 to
        // 15.
        sp_tel.setSpan(new ForegroundColorSpan(Color.BLACK), tel_tv.length(), tel_text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        Drawable drawable_tel = ContextCompat.getDrawable(mActivity, R.drawable.icon_sku_store_tel);
        // setCompoundDrawables draws nothing without bounds, so bounds are set from the drawable's
        // minimum size. The padding on the next line is in pixels.
        drawable_tel.setBounds(0, 0, drawable_tel.getMinimumWidth(), drawable_tel.getMinimumHeight());
        mTvPhone.setCompoundDrawablePadding(24);
        mTvPhone.setCompoundDrawables(drawable_tel, null, null, null);
        mTvPhone.setText(sp_tel);
        // A tap goes to onClick, which opens the dialer.
        mTvPhone.setOnClickListener(this);

        String time = "";
        // For type "1", the delivery row depends on isDelivery. "1" lists the terms, "0" shows the
        // no-delivery text, and any other value leaves the row and the address label as the layout
        // defines them.
        if (TextUtils.equals(mSkuStoreItem.getType(), "1")) {
            if (TextUtils.equals("1", mSkuStoreItem.getIsDelivery())) {
                mTxtAddressType.setText(getString(R.string.sku_store_info_tv_store_add));
                mLayoutDelivery.setVisibility(View.VISIBLE);
                StringBuffer del_text = new StringBuffer();
                // The minimum order and the delivery fee go on separate lines, each with a ¥ sign.
                del_text.append(getString(R.string.sku_tv_store_start_delivery)).append("¥").append(mSkuStoreItem.getDelivery_start_amount()).append("\n")
                        .append(getString(R.string.sku_headview_delivery_fee)).append("¥").append(mSkuStoreItem.getDeliveryFee());
                // The free-delivery line is added only when deliveryMin is above zero and not
                // exactly 999999.0. A null or empty value skips it; parseDouble throws on a non-numeric value.
                if (!TextUtils.isEmpty(mSkuStoreItem.getDeliveryMin()) && Double.parseDouble(mSkuStoreItem.getDeliveryMin()) > 0 && Double.parseDouble(mSkuStoreItem.getDeliveryMin()) != 999999.0) {
                    // The amount appended is the parsed double, not the raw string, so "30" shows
                    // as "30.0".
                    del_text.append("\n").append(getString(R.string.sku_tv_order_full)).append(" ¥").append(Double.parseDouble(mSkuStoreItem.getDeliveryMin())).append(getString(R.string.sku_tv_order_free_delivery_fee));
                }

                mTvDelivery.setText(del_text);
            } else if (TextUtils.equals("0", mSkuStoreItem.getIsDelivery())) {
                mTxtAddressType.setText(getString(R.string.sku_store_info_tv_store_add));
                mLayoutDelivery.setVisibility(View.VISIBLE);
                mTvDelivery.setText(getString(R.string.sku_tv_store_not_delivery));
            }
            time = mSkuStoreItem.getTime();
        } else if (TextUtils.equals(mSkuStoreItem.getType(), "1")
                || TextUtils.equals(mSkuStoreItem.getType(), "2")
                || TextUtils.equals(mSkuStoreItem.getType(), "5")
                ) {
            // Only types "2" and "5" reach this branch, because type "1" is taken above. They get
            // the machine-address label, the no-delivery text and an all-day hours text. Any other
            // type leaves time as "" and the labels untouched.
            mTxtAddressType.setText(getString(R.string.sku_store_info_tv_machine_add));
            mLayoutDelivery.setVisibility(View.VISIBLE);
            mTvDelivery.setText(getString(R.string.sku_tv_store_not_delivery));
            time = getString(R.string.sku_tv_store_do_allday);
        }


        // The hours row uses the same label, black value and left icon pattern as the phone row.
        String time_tv = getString(R.string.sku_store_info_open_time);
        String time_text = time_tv + time;
        SpannableStringBuilder sp_time = new SpannableStringBuilder(time_text);
        sp_time.setSpan(new ForegroundColorSpan(Color.BLACK), time_tv.length(), time_text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        Drawable drawable_time = ContextCompat.getDrawable(mActivity, R.drawable.icon_sku_store_time);
        drawable_time.setBounds(0, 0, drawable_time.getMinimumWidth(), drawable_time.getMinimumHeight());
        mTvOpenTime.setCompoundDrawablePadding(24);
        mTvOpenTime.setCompoundDrawables(drawable_time, null, null, null);
        mTvOpenTime.setText(sp_time);
        // The status is worked out by cheackOpen from the item's own time string. It does not use
        // the text shown above, so for types "2" and "5" it still follows getTime, or the all-day
        // default when that is empty.
        if (cheackOpen()) {
            mTvStoreStatus.setText(getString(R.string.sku_store_info_tv_status_open));
        } else {
            mTvStoreStatus.setText(getString(R.string.sku_store_info_tv_status_close));
        }
    }

    /**
     * Splits the store's hours into start and end, compares them with the device clock, and
     * returns whether the current minute falls inside the window. TimeUtil.getStoreTime must
     * return at least two entries, or get(1) throws.
     */
    private boolean cheackOpen() {
        if (mSkuStoreItem.getTime() != null && !"".equals(mSkuStoreItem.getTime())) {
            storeTime = mSkuStoreItem.getTime();
        } else {
            // A null or empty hours string counts as open the whole day.
            storeTime = "00:00-24:00";
        }
        List<String> list = TimeUtil.getStoreTime(storeTime);
        startTime = list.get(0).toString();
        overTime = list.get(1).toString();
        boolean isCorrectTime = TimeUtil.isCorrectTime(startTime, overTime);
        if (!isCorrectTime) {
            // When TimeUtil.isCorrectTime rejects the pair, only the end time is replaced, using
            // TimeUtil.getAMTime's result.
            overTime = TimeUtil.getAMTime(overTime);
        }
        // An end of midnight becomes "24:00" so the window runs to the end of the day. For
        // example, "08:00-00:00" is checked as 08:00 to 24:00.
        if ("00:00".equals(overTime)) {
            overTime = "24:00";
        }
        // Uses the device's current time. getIntTime is expected to give hour then minute, which
        // the next lines read by index 0 and 1.
        String currentTime = TimeUtil.getStringTime(System.currentTimeMillis());
        List<Integer> curList = TimeUtil.getIntTime(currentTime);
        List<Integer> startList = TimeUtil.getIntTime(startTime);
        List<Integer> overList = TimeUtil.getIntTime(overTime);
        int curHour = curList.get(0);
        int curMinute = curList.get(1);

        int startHour = startList.get(0);
        int startMinute = startList.get(1);

        int endHour = overList.get(0);
        int endMinute = overList.get(1);

        boolean isIncludeTime = TimeUtil.isIncludeTime(curHour, curMinute, startHour, startMinute, endHour, endMinute);
        return isIncludeTime;
    }

    /*商家地址功能*/
    private void locateStore() {

        // Any failure is caught and logged, for example a null or non-numeric lat or lng making
        // parseDouble throw. mMapView and mBaiduMap may already be set, but mMarker stays null and
        // the map listeners are not registered.
        try {
            mMapView = (MapView) mView.findViewById(R.id.sku_store_info_locate_bmapiew);
            mBaiduMap = mMapView.getMap();
            mUiSettings = mBaiduMap.getUiSettings();
            mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
            mUiSettings.setZoomGesturesEnabled(true);
            mUiSettings.setScrollGesturesEnabled(true);
            mUiSettings.setOverlookingGesturesEnabled(true);
            mUiSettings.setRotateGesturesEnabled(true);
            // Sets zoom level 15 first; the map is centred on the marker further down.
            MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
            mBaiduMap.setMapStatus(msu);

            //地理坐标基本数据结构
            LatLng latlng = new LatLng(Double.parseDouble(mSkuStoreItem.getLat()), Double.parseDouble(mSkuStoreItem.getLng()));
            //覆盖物
            OverlayOptions storeOptions;
            // The marker is drawn with zIndex 9, can be dragged, and drops in with an animation.
            MarkerOptions store = new MarkerOptions().position(latlng).icon(markerOther).perspective(false).zIndex(9).draggable(true);
            store.animateType(MarkerOptions.MarkerAnimateType.drop);
            storeOptions = store;
            mMarker = (Marker) mBaiduMap.addOverlay(storeOptions);
            // Centres the map on the position the SDK reports for the added marker.
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mMarker.getPosition());
            mBaiduMap.setMapStatus(u);
            // Listeners are registered only after the marker has been placed.
            initBaiduMapListener();

        } catch (Exception e) {
            LogManager.printErrorLog("TAG", "SkuStoreDetailsStoreInfoFragment locateStore Exception");
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        SkuUtils.printf("SkuStoreDetailsStoreInfoFragment onResume");
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        // mMapView is null before locateStore runs and after onDestroy. Otherwise the MapView is
        // shown and resumed with the fragment.
        if (mMapView != null) {
            mMapView.setVisibility(View.VISIBLE);
            mMapView.onResume();
        }
    }

    /**
     * Both branches log "onPause". On being shown again, the host's bottom bar is hidden once
     * more, as onAttach does on first attach.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            SkuUtils.printf("SkuStoreDetailsStoreInfoFragment onPause" + hidden);
        } else {
            SkuUtils.printf("SkuStoreDetailsStoreInfoFragment onPause" + hidden);
            mylistener.showBottomRelativeLayout(false);
        }
    }

    @Override
    public void onPause() {
        SkuUtils.printf("SkuStoreDetailsStoreInfoFragment onPause");
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        if (mMapView != null) {
            // The map is made invisible and paused together with the fragment.
            mMapView.setVisibility(View.INVISIBLE);
            mMapView.onPause();
        }
    }

    @Override
    public void onClick(View v) {
        // The NBS enter and exit calls bracket the whole handler and must stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.store_details_info_tv_tel:
                String phone;
                if (!"".equals(mSkuStoreItem.getMobile())) {
                    phone = mSkuStoreItem.getMobile();
                } else {
                    phone = PreferenceUtils.getPrefString(mActivity, "GwkeyPref", "skuPhone", "");
                }

                // ACTION_DIAL only opens the dialer with the number filled in. An empty phone
                // gives the bare URI "tel:".
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //定位回中心点
    public void setLocationCenter() {

        // Re-centres on the store marker at zoom 15. It does nothing when locateStore failed
        // before adding the marker.
        if (mMarker != null) {
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(mMarker.getPosition(), 15f);
            mBaiduMap.setMapStatus(u);
        }
    }

    private void initBaiduMapListener() {

        // The click, long-click, double-click and status-change listeners below have empty bodies.
        // onMapPoiClick returns false.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /** 地图单击事件回调函数 @param point 点击的地理坐标 */
            @Override
            public void onMapClick(LatLng point) {
            }

            /** 地图内 Poi 单击事件回调函数 @param poi 点击的 poi 信息 */
            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }
        });

        mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {

            /** 地图长按事件监听回调函数 @param point 长按的地理坐标 */
            @Override
            public void onMapLongClick(LatLng point) {
            }
        });

        mBaiduMap.setOnMapDoubleClickListener(new BaiduMap.OnMapDoubleClickListener() {

            /** 地图双击事件监听回调函数 @param point 双击的地理坐标 */
            @Override
            public void onMapDoubleClick(LatLng point) {
            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /** 地图状态改变开始时的回调函数 */
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
            }

            /** 地图状态改变结束时的回调函数 */
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
            }

            /** 地图状态正在改变时的回调函数 */
            @Override
            public void onMapStatusChange(MapStatus status) {
            }
        });

        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                // While a finger is down or moving on the map, the ScrollView is told not to
                // intercept, so pans reach the map. ACTION_UP gives scrolling back. ACTION_CANCEL
                // also takes the else branch and keeps interception off until the next up.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    mScrollView.requestDisallowInterceptTouchEvent(true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        SkuUtils.printf("SkuStoreDetailsStoreInfoFragment onDestroy");
        super.onDestroy();
        // Release order: drop the marker reference, turn off the location layer, destroy and clear
        // the MapView, recycle the shared icon, then clear Glide's memory cache.
        mMarker = null;
        mBaiduMap.setMyLocationEnabled(false);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        mMapView = null;
        markerOther.recycle();
        GlideUtils.guideClearMemory(mActivity);
    }
}
