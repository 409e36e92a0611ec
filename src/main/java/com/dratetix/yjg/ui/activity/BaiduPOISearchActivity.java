/*
 * Lets the user pick a place from points of interest (POIs) near a map centre and hands it back to
 * the calling screen. The map starts on the "locationInfo" intent extra, or on the app-wide stored
 * location when that extra is absent. Every time the camera stops moving, the map runs an
 * asynchronous AMap POI search around the new centre, and onPoiSearched fills the list. Tapping a
 * list row returns that POI with result code 10001. Tapping the title opens
 * GaodePoiSearchActivity, and a 10001 result from it is passed straight back. MapView lifecycle
 * calls are forwarded from the matching activity callbacks.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.AbsRecyclerViewAdapter;
import com.dratetix.yjg.adapter.PoiRecyclerAdapter;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.module.search.GaodePoiSearchActivity;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.LocationInfo;

import java.util.ArrayList;
import java.util.List;

public class BaiduPOISearchActivity extends BaseNewActivity implements PoiSearch.OnPoiSearchListener {

    ImageView centreIcon;

    Animation centreAnimation;

    RecyclerView recyclerView;

    private MapView mapView;

    ImageView myLocationView;

    ImageView noMessageView;

    private AMap aMap;
    private PoiRecyclerAdapter poiAdapter;
    /**
     * Centre of the POI search circle. It is set from locationInfo at start and replaced by the
     * camera target after each finished move. searchPois reads it, so it must be non-null before
     * any search runs.
     */
    private LatLng targetLatLng;
    private Context context;

    LocationInfo locationInfo;

    List<PoiItem> pois = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_poisearch);
        context = this;
        // initViews must run first because it assigns mapView through findViewById; calling
        // mapView.onCreate before that would dereference null.
        initViews();
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState),创建地图
        mapView.onCreate(savedInstanceState);

    }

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
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void initViews() {
        try {
            // Any exception here is caught and ignored, and the fallback below is then skipped, so
            // locationInfo may stay null. The later null checks cover that case.
            locationInfo = (LocationInfo) getIntent().getSerializableExtra("locationInfo");
            if (locationInfo == null) {
                locationInfo = GwtKeyApp.getInstance().getLocationInfo();
            }
        } catch (Exception e) {
        }
        initTitleBar();

        mapView = (MapView) findViewById(R.id.mapview_location);
        recyclerView = (RecyclerView) findViewById(R.id.poi_recycle_view);
        centreIcon = (ImageView) findViewById(R.id.centre_ico);
        myLocationView = (ImageView) findViewById(R.id.my_location);
        noMessageView = (ImageView) findViewById(R.id.no_message);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        poiAdapter = new PoiRecyclerAdapter(recyclerView);
        recyclerView.setAdapter(poiAdapter);

        //获取地图对象
        aMap = mapView.getMap();
        // This animation is replayed on the centre pin each time the camera settles, as a visual
        // cue that a new search started.
        centreAnimation = AnimationUtils.loadAnimation(this, R.anim.baidumap_centre_ioc);
        //定义地图显示比例
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));

        // Latitude and longitude are held as strings, so they are parsed here; a non-numeric value
        // throws NumberFormatException. With no locationInfo, the camera keeps its default centre
        // and targetLatLng stays null until the first finished camera move.
        if (locationInfo != null) {
            targetLatLng = new LatLng(Double.parseDouble(locationInfo
                    .getLatitude()), Double.parseDouble(locationInfo
                    .getLongitude()));
            //定义地图中心坐标
            LatLng ll = new LatLng(Double.parseDouble(locationInfo
                    .getLatitude()), Double.parseDouble(locationInfo
                    .getLongitude()));
            //定义地图状态
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(ll));
        }
        // This listener is the only place POI searches are started, so every search follows a
        // camera move.
        initCameraListener();

        // Recentres on the starting location held in locationInfo, not on a fresh position fix.
        // The resulting camera move triggers a new search.
        myLocationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationInfo != null) {
                    LatLng ll = new LatLng(Double.parseDouble(locationInfo
                            .getLatitude()), Double.parseDouble(locationInfo
                            .getLongitude()));
                    //定义地图状态
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(ll));
                }
            }
        });
        poiAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                // The position indexes the adapter's current list, which is the result of the last
                // non-empty search.
                PoiItem poiResult = poiAdapter.getPoiItems().get(position);
                LocationInfo location = new LocationInfo();
                location.setStreet(poiResult.getTitle());
                // Coordinates are stored as strings by concatenation, the same form that onCreate
                // parses back with Double.parseDouble.
                location.setLongitude("" + poiResult.getLatLonPoint().getLongitude());
                location.setLatitude("" + poiResult.getLatLonPoint().getLatitude());
                location.setProvinceName(poiResult.getProvinceName());
                location.setCityName(poiResult.getCityName());
                location.setDistrictName(poiResult.getAdName());
                location.setAddress(poiResult.getSnippet());
                Intent intent = new Intent();
                intent.putExtra("LocationInfo", location);
                // This is the same code that onActivityResult forwards from the keyword search, so
                // the caller sees both kinds of pick alike.
                setResult(10001, intent);
                finish();
            }
        });
    }


    private void initTitleBar() {
        YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.showSearchView();
        titleBar.setOnToolBarTitleClickListener(new YJGTitleBar.OnTitleClickListener() {
            @Override
            public void onTitleClick(View v) {
                // The "city" extra this screen received is passed through unchanged to the keyword
                // search, with request code 1.
                Intent intent = new Intent(BaiduPOISearchActivity.this, GaodePoiSearchActivity.class);
                intent.putExtra("city", getIntent().getStringExtra("city"));
                startActivityForResult(intent, 1);
                CommonUtils.log("-----------2" + getIntent().getStringExtra("city"));
            }
        });
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                // 选中第一个位置
                if (poiAdapter.getPoiItems() != null && poiAdapter.getPoiItems().size() > 0) {
                    PoiItem poi = poiAdapter.getPoiItems().get(0);
                    LocationInfo location = new LocationInfo();

                    location.setStreet(poi.getTitle());
                    location.setLongitude("" + poi.getLatLonPoint().getLongitude());
                    location.setLatitude("" + poi.getLatLonPoint().getLatitude());
                    location.setProvinceName(poi.getProvinceName());
                    location.setCityName(poi.getCityName());
                    location.setDistrictName(poi.getAdName());
                    location.setAddress(poi.getSnippet());
                    setResult(RESULT_OK, getIntent().putExtra("LocationInfo", location));
                }

                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    public void initCameraListener() {
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Called once per finished move, so dragging the map and releasing it gives one
                // pin animation and one search.
                centreIcon.startAnimation(centreAnimation);
                targetLatLng = cameraPosition.target;
                // Asks for the first page of up to 10 POIs around the new centre.
                searchPois(10, "");
            }
        });
    }

    //搜索POI
    private void searchPois(int pageSize, String key) {
        // The query has an empty keyword and an empty city, so nothing but the search bound set
        // below narrows it here.
        String keyAction = "";
        String city = "";
        PoiSearch.Query query = new PoiSearch.Query(keyAction, city);    // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型
        query.setPageSize(pageSize);// 设置每页最多返回多少条poiitem
        // Only page 1 is ever requested; there is no paging through further results.
        query.setPageNum(1);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        //设置搜索区域
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(targetLatLng
                .latitude, targetLatLng.longitude), 1000));// 以地图中心为圆心，搜索范围1000
        // The result is delivered later to onPoiSearched on this activity, the listener registered
        // above.
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch looks only at resultCode and ignores requestCode. Any code other than 10001,
        // including a cancel, leaves this screen open.
        switch (resultCode) {
            case 10001:
                // 直接返回选择地址
                setResult(10001, data);
                finish();
                break;
        }
    }

    //POI服务请求回调接口
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // On a null or empty result, only the empty-state image is shown; the adapter keeps its
        // previous items. The error code in i is not examined.
        ArrayList<PoiItem> pois = poiResult == null ? null : poiResult.getPois();
        if (pois != null && pois.size() >= 1) {
            noMessageView.setVisibility(View.GONE);
            poiAdapter.setPoiItems(pois);
            poiAdapter.notifyDataSetChanged();
        } else {
            noMessageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
