/*
 * Lets the user pick a location on an AMap map and hands it back to the calling screen as an
 * activity result. The map opens at zoom 17 on the coordinates passed in the intent, and a forward
 * geocode of the intent's city name can then move it to that city. Each time the camera stops,
 * onCameraChangeFinish stores the centre as the selected point. Depending on the flags
 * isFirstMove, skipNextMove and searchOnMove, it then reverse-geocodes that point and starts a
 * 5000 m POI search around it. onPoiSearched rebuilds the list, putting the latest reverse-geocode
 * row first when there is one. Tapping a row returns its coordinates and finishes. The MapView
 * needs each lifecycle callback forwarded to it.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.RvAddressSearchTextAdapter;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.module.search.GaodePoiSearchActivity;
import com.dratetix.yjg.ui.DividerItemDecoration;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.LocationHelper;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.AddressSearchTextEntity;
import com.bellavio.library.bean.LocationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own camera listener and POI search listener. The geocode listener is an anonymous
 * class installed in geocodeAddress.
 */
public class SkuStoreMarkerMapActivity extends BaseNewActivity implements AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener {
    private SkuStoreMarkerMapActivity activity;
    private AMap aMap;
    private MapView mapView;
    ImageView centreIcon;
    Animation centreAnimation;
    ImageView myLocationButton;
    /**
     * Holds the centre of the last finished camera move, or the tapped row's point. A value of
     * exactly 0.0 in either field counts as "not marked" when returning.
     */
    private double selectedLng;
    private double selectedLat;
    /**
     * Set only by a successful reverse geocode and null until one arrives. They are returned with
     * any tapped row, whichever POI that row is.
     */
    private String province;
    private String city;
    private String region;

    private PoiResult poiResult;
    private PoiSearch.Query poiQuery;
    /**
     * Initial map centre, taken from the intent extras serverLat/serverLng, which default to 0. It
     * is replaced by a location picked in the search screen.
     */
    private LatLonPoint serverPoint;
    private PoiSearch poiSearch;
    private List<PoiItem> pois;
    private String cityName;
    private LatLng cameraTarget;
    private GeocodeSearch geocodeSearch;
    private String formatAddress;
    private RecyclerView recyclerView;
    private RvAddressSearchTextAdapter addressAdapter;
    /**
     * Reset to 0 on every search, so only the first page of 20 results is ever requested.
     */
    private int pageNum = 0;
    /**
     * Backing list given to the adapter. It is cleared and refilled in place, then
     * notifyDataSetChanged is called.
     */
    private ArrayList<AddressSearchTextEntity> addressEntities = new ArrayList<>();
    private AddressSearchTextEntity selectedEntity;
    /**
     * Row built from the latest successful reverse geocode. It stays null until the first one
     * succeeds and is kept across later moves until replaced.
     */
    private AddressSearchTextEntity regeocodeEntity = null;
    private LatLng myLocation;
    /**
     * Set back to true at the end of every camera stop. It is cleared only by a row tap, just
     * before that tap moves the camera.
     */
    private boolean isFirstMove = true;
    /**
     * True only until the first camera stop completes, so that first stop always reverse-geocodes
     * and searches.
     */
    private boolean skipNextMove = true;
    /**
     * Nothing in this class sets this to true, so a stop with the other two flags false only
     * refreshes the list.
     */
    private boolean searchOnMove = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_store_marker_map);
        activity = SkuStoreMarkerMapActivity.this;
        // When the extras are missing, the initial centre is 0,0 and cityName is null.
        double serverLng = getIntent().getDoubleExtra("serverLng", 0);
        double serverLat = getIntent().getDoubleExtra("serverLat", 0);
        cityName = getIntent().getStringExtra("city");
        serverPoint = new LatLonPoint(serverLat, serverLng);
        initTitleBar();
        initViews();
        mapView = (MapView) findViewById(R.id.bmapView);
        // The MapView must receive onCreate before initMap calls getMap on it.
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    private void initTitleBar() {
        YJGTitleBar toolbar = (YJGTitleBar) findViewById(R.id.title_bar);
        toolbar.showSearchView();
        toolbar.setBackPressed(false);
        toolbar.setRightTextColor(getResources().getColor(R.color.cyan));
        // Clicking the title opens the POI search screen with request code 1 and passes the
        // current city. onActivityResult matches the answer on resultCode 10001, not on this
        // request code.
        toolbar.setOnToolBarTitleClickListener(new YJGTitleBar.OnTitleClickListener() {
            @Override
            public void onTitleClick(View v) {
                Intent intent = new Intent(SkuStoreMarkerMapActivity.this, GaodePoiSearchActivity.class);
                intent.putExtra("city", cityName);
                startActivityForResult(intent, 1);
            }
        });
    }

    private void initViews() {
        centreAnimation = AnimationUtils.loadAnimation(this, R.anim.baidumap_centre_ioc);
        centreIcon = (ImageView) findViewById(R.id.centre_ico);
        myLocationButton = (ImageView) findViewById(R.id.my_location);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        addressAdapter = new RvAddressSearchTextAdapter(activity, addressEntities);

        recyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new RvAddressSearchTextAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The entity's point is cast to LatLonPoint, so every row must be built with one;
                // both onPoiSearched and the reverse-geocode row do this.
                LatLonPoint latLonPoint = (LatLonPoint) addressEntities.get(position).getLatLonPoint();
                cameraTarget = toLatLng(latLonPoint);
                selectedLng = latLonPoint.getLongitude();
                selectedLat = latLonPoint.getLatitude();
                // Clears every row's choice first so that exactly one row ends up marked.
                for (int m = 0; m < addressEntities.size(); ++m) {
                    addressEntities.get(m).setChoose(false);
                }
                addressEntities.get(position).setChoose(true);
                selectedEntity = addressEntities.get(position);
                addressAdapter.notifyDataSetChanged();
                // Cleared so that the camera stop caused by this move takes the no-search branch,
                // once skipNextMove has already been cleared by the first stop.
                isFirstMove = false;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(cameraTarget.latitude, cameraTarget.longitude), 17));
                Intent intent = new Intent();
                // If either coordinate is exactly 0.0, the screen shows a one-button tip dialog
                // instead of returning. For example, a row at latitude 39.9, longitude 116.4
                // returns lng 116.4 and lat 39.9, plus the stored province, city and region and
                // the row's address detail.
                if (selectedLng != 0.0 && selectedLat != 0.0) {
                    LatLonPoint selectedPoint = (LatLonPoint) selectedEntity.getLatLonPoint();
                    intent.putExtra("lng", selectedPoint.getLongitude());
                    intent.putExtra("lat", selectedPoint.getLatitude());
                    intent.putExtra("province", province);
                    intent.putExtra("city", city);
                    intent.putExtra("region", region);
                    intent.putExtra("addressDetail", selectedEntity.getAddressDetail());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(SkuStoreMarkerMapActivity.this, getString(R.string.notice),
                            "请标注地图", "", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TipDialogHelper.dismissDialog();
                                }
                            });
                }
            }
        });
        // Asks for the device location asynchronously. The coordinates arrive as strings and are
        // parsed to doubles. Until the answer comes, myLocation stays null and the my-location
        // button does nothing.
        GwtKeyApp.getInstance().getAppHelper().requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(LocationInfo locationInfo) {
                if (locationInfo != null) {
                    myLocation = new LatLng(Double.parseDouble(locationInfo.getLatitude()),
                            Double.parseDouble(locationInfo.getLongitude()));
                }
            }
        });
        myLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myLocation != null) {
                    // changeLatLng recentres the map without changing the zoom level.
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLocation));
                }
            }
        });
    }

    /**
     * The camera listener is registered before the first moveCamera so that the stop after that
     * move runs the initial reverse geocode and POI search. geocodeAddress installs the only
     * geocode listener, which regeocodePosition relies on as well.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnCameraChangeListener(this);
        geocodeSearch = new GeocodeSearch(this);
        geocodeAddress(cityName);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(serverPoint.getLatitude(), serverPoint.getLongitude()), 17));
    }

    /**
     * Installs the shared listener that receives both forward and reverse geocode results, then
     * forward-geocodes name asynchronously. name must be non-null because it is trimmed.
     */
    private void geocodeAddress(String name) {
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Only result code 1000, the search SDK's success code, is handled. Any other code
                // leaves province, city, region and regeocodeEntity unchanged.
                if (rCode == 1000) {
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        formatAddress = result.getRegeocodeAddress().getFormatAddress();
                        province = result.getRegeocodeAddress().getProvince();
                        city = result.getRegeocodeAddress().getCity();
                        region = result.getRegeocodeAddress().getDistrict();
                        // The row's title is province, city and district concatenated, and both
                        // address fields hold the formatted address. The row is pre-chosen, and
                        // its point is the query point, which is the camera centre.
                        String name = result.getRegeocodeAddress().getProvince() + result.getRegeocodeAddress().getCity()
                                + result.getRegeocodeAddress().getDistrict();
                        regeocodeEntity = new AddressSearchTextEntity(name, formatAddress, formatAddress,
                                true, result.getRegeocodeQuery().getPoint());
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // Moves to the first match only and keeps the current zoom. The camera stop that
                // follows runs a new reverse geocode and POI search.
                if (rCode == 1000 && !result.getGeocodeAddressList().isEmpty()) {
                    GeocodeAddress geocodeAddress = result.getGeocodeAddressList().get(0);
                    double addressLatitude = geocodeAddress.getLatLonPoint().getLatitude();
                    double addressLongitude = geocodeAddress.getLatLonPoint().getLongitude();
                    CommonUtils.log("地理编码", "" + geocodeAddress.getAdcode());
                    CommonUtils.log("纬度latitude", "" + addressLatitude);
                    CommonUtils.log("longitude", "" + addressLongitude);
                    LatLng addressLatLng = new LatLng(addressLatitude, addressLongitude);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(addressLatLng));
                }
            }
        });
        GeocodeQuery query = new GeocodeQuery(name.trim(), "29");
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        cameraTarget = cameraPosition.target;
        // Plays the centre-pin animation on every stop, whichever branch runs next.
        centreIcon.startAnimation(centreAnimation);
        selectedLng = cameraPosition.target.longitude;
        selectedLat = cameraPosition.target.latitude;
        // Reverse-geocode and search again unless the move came from picking a list item
        if (isFirstMove || skipNextMove) {
            regeocodePosition(cameraPosition.target);
            searchNearbyPois();
        } else {
            if (searchOnMove) {
                searchNearbyPois();
            } else {
                addressAdapter.notifyDataSetChanged();
            }
        }
        // Setting this back to true means any later drag or programmatic move searches again. Only
        // a row tap clears it, and only for the one move that follows.
        isFirstMove = true;
        skipNextMove = false;
    }

    /**
     * Builds a new query with an empty keyword and type, limited to cityName, first page of 20
     * results, bounded by a 5000 m circle around cameraTarget. poiQuery is kept so onPoiSearched
     * can ignore replies to older queries.
     */
    protected void searchNearbyPois() {
        pageNum = 0;
        poiQuery = new PoiSearch.Query("", "", cityName);
        poiQuery.setPageSize(20);
        poiQuery.setPageNum(pageNum);
        LatLonPoint latLonPoint = toLatLonPoint(cameraTarget);
        if (latLonPoint != null) {
            poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 5000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {
                // Replies whose query does not equal the latest poiQuery are ignored.
                if (result.getQuery().equals(poiQuery)) {
                    poiResult = result;
                    pois = poiResult.getPois();
                    addressEntities.clear();
                    if (regeocodeEntity != null) {
                        addressEntities.add(regeocodeEntity);
                    }
                    for (PoiItem item : pois) {
                        // Each POI row's title is its province, city and area names concatenated,
                        // followed by the POI title and snippet. The row starts unchosen.
                        String name = item.getProvinceName() + item.getCityName() + item.getAdName();
                        AddressSearchTextEntity addressEntity = new AddressSearchTextEntity(name, item.getTitle(), item.getSnippet(), false, item.getLatLonPoint());
                        addressEntities.add(addressEntity);
                    }
                    if (!addressEntities.isEmpty()) {
                        // Row 0 is ticked only when isFirstMove is set; otherwise the choice flags
                        // stay as they were built.
                        if (isFirstMove) {
                            addressEntities.get(0).setChoose(true);
                        }
                        // The selection defaults to row 0, the camera centre once it has been
                        // reverse-geocoded.
                        selectedEntity = addressEntities.get(0);
                    }
                    addressAdapter.notifyDataSetChanged();
                }
            } else {
                // Shown only when the code is 1000 but the result or its query is null. An empty
                // POI list instead leaves just the reverse-geocode row, if there is one.
                ToastUtil.show(this, "对不起，没有搜索到相关数据！", Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Reverse-geocodes within a 200 m radius using AMap coordinates. The answer arrives in
     * onRegeocodeSearched, installed by geocodeAddress.
     */
    public void regeocodePosition(LatLng position) {
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(toLatLonPoint(position), 200.0f,
                GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    public LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * Dispatches on resultCode. Code 10001 carries a serialized LocationInfo whose string
     * coordinates are parsed, and the map moves there at zoom 17, which triggers a new reverse
     * geocode and search. Any other result, including a cancel, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 10001:
                LocationInfo info = (LocationInfo) data.getSerializableExtra("LocationInfo");
                serverPoint = new LatLonPoint(Double.parseDouble(info.getLatitude()), Double.parseDouble(info.getLongitude()));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(toLatLng(serverPoint), 17));
                break;
            default:
                break;
        }
    }

    /**
     * onResume, onPause, onSaveInstanceState and onDestroy are each forwarded to the MapView,
     * which the AMap SDK needs for rendering and cleanup.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
