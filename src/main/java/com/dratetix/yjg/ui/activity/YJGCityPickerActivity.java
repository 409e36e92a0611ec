/*
 * Lets the user pick a city, either from the device location or from a list or letter search, and
 * returns it to the caller as a "LocationInfo" extra under result code 10001. onCreate wires the
 * views and then runs checkLocationService. Depending on GPS state and the fine-location
 * permission, that method starts locate, shows the error panel with a permission button, or offers
 * the system location settings. A successful fix is stored on GwtKeyApp and, after a short delay,
 * showLocatedCity installs the city list fragment. Clicks in that list or in the search results go
 * through geocodeAndReturn, which looks up coordinates before finishing. The search box stays
 * disabled until a location has been shown, and the list, search and error panels are switched by
 * visibility.
 */
package com.dratetix.yjg.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.city.db.CitySearchDao;
import com.dratetix.yjg.city.adapter.CityInnerListener;
import com.dratetix.yjg.city.model.City;
import com.dratetix.yjg.city.model.LocatedCity;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.ui.fragment.CitySearchResultFragment;
import com.dratetix.yjg.ui.fragment.InternalCityFragment;
import com.dratetix.yjg.util.LocationHelper;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.library.bean.LocationInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

@NBSInstrumented
public class YJGCityPickerActivity extends BaseNewActivity implements TextWatcher ,View.OnClickListener{
    /**
     * Holds the InternalCityFragment; visible while the search box is empty and a location has
     * been shown.
     */
    private FrameLayout mCityListLayout;
    /**
     * Holds the search result fragment; visible only while the search box contains text.
     */
    private FrameLayout searchLayout;
    private EditText mSearchBox;
    private ImageView mClearBtn;
    private CitySearchDao mDb;
    /**
     * Panel for a missing permission or a failed location; btnOpenLocation is visible in it only
     * for the missing-permission case.
     */
    private LinearLayout llLocationErrorLayout;
    private Button btnOpenLocation;
    private TextView tvLocationStatus;
    private TextView tvLocateErrorInfo;
    /**
     * Built from the latest fix in showLocatedCity and handed to the list fragment so it can
     * display the current location.
     */
    private LocatedCity locatedCity;
    private RxPermissions rxPermissions;

    /**
     * Result of the latest letter search, replaced on every non-empty text change.
     */
    private List<City> mAllCities;
    /**
     * Starts as the "cityName" intent extra, or null when the extra is absent; replaced by the
     * fix's city only on the relocation path, where finishWithResult is true.
     */
    private String cityName;

    /**
     * v4中的fragment就用v4中的
     */
    private InternalCityFragment mInternalCityFragment;
    /**
     * Created in showLocatedCity and shared with every search result fragment; it is null until
     * the first successful location.
     */
    private CityInnerListener cityInnerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yjg_city_picker);

        // The extra is read once; without it cityName stays null and is passed to
        // InternalCityFragment as is.
        if(getIntent().getStringExtra("cityName") != null) {
            cityName = getIntent().getStringExtra("cityName");
        }

        mDb = CitySearchDao.getInstance(C);
        rxPermissions = new RxPermissions(this);

        mCityListLayout = (FrameLayout) findViewById(R.id.cityListLayout);
        searchLayout = (FrameLayout) findViewById(R.id.searchLayout);

        llLocationErrorLayout = (LinearLayout) findViewById(R.id.locationServiceLayout);
        btnOpenLocation = (Button) findViewById(R.id.btnOpenLocation);
        tvLocationStatus = (TextView) findViewById(R.id.tvLocationStatus);
        tvLocateErrorInfo = (TextView) findViewById(R.id.tvLocateErrorInfo);

        mSearchBox = (EditText) findViewById(R.id.edit_search_key);
        // Enabled only in showLocatedCity, so a search, which hands cityInnerListener to its
        // results, cannot start before that listener exists.
        mSearchBox.setEnabled(false);
        mClearBtn = (ImageView) findViewById(R.id.cancel_btn);

        mSearchBox.addTextChangedListener(this);
        mClearBtn.setOnClickListener(this);
        btnOpenLocation.setOnClickListener(this);


        findViewById(R.id.layoutBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C.finish();
            }
        });

        // Decides the first screen; onResume may run the same check again.
        checkLocationService();
    }

    /**
     * Switches to the list panel and adds a fresh InternalCityFragment for this fix; every call
     * creates new fragment and listener objects. finishWithResult true comes from the relocation
     * path and makes the fix's city the selected cityName.
     */
    private void showLocatedCity(final LocationInfo info, final boolean finishWithResult){
        mSearchBox.setEnabled(true);
        mCityListLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        llLocationErrorLayout.setVisibility(View.GONE);

        locatedCity = new LocatedCity(info.getCityName(), info.getProvinceName(), info.getCityCode());
        if(finishWithResult) {
            cityName = info.getCityName();
        }
        mInternalCityFragment = InternalCityFragment.newInstance(cityName,finishWithResult);
        mInternalCityFragment.setOnClickReLocationListener(new InternalCityFragment.ReLocationListener() {
            @Override
            public void onReLocate() {
                // Relocation from the list calls locate(true), which skips the loading dialog and
                // returns the new fix straight to the caller.
                locate(true);
            }
        });

        // A city clicked in the list is saved, and the picker finishes, only after geocoding that
        // city succeeds.
        cityInnerListener = new CityInnerListener() {
            @Override
            public void onLocationClick() {
            }

            @Override
            public void onCityClick(int position, City city) {
                geocodeAndReturn(city);
            }
        };

        mInternalCityFragment.setInnerListener(cityInnerListener);
        mInternalCityFragment.setLocatedCity(locatedCity);
        com.dratetix.yjg.ui.FragmentHelper.addFragment(getSupportFragmentManager(),mInternalCityFragment, R.id.cityListLayout);
    }


    /**
     * 定位
     * @param finishWithResult
     */
    private void locate(final boolean finishWithResult) {
        // false is the initial and permission path, which shows a loading dialog and keeps the
        // picker open; true is the relocate path, which saves the fix, sets the result and
        // finishes.
        if(!finishWithResult) {
            TipDialogHelper.getInstance().showLoading(C,"正在获取地区...");
        }
        GwtKeyApp.getInstance().getAppHelper().requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(final LocationInfo info) {
                try {
                    // A null fix is turned into an exception, so both a null fix and any failure
                    // below end in the error panel.
                    if(info == null){
                        throw  new Exception();
                    }
                    // Stored app-wide; onResume uses the absence of this value to decide whether
                    // to check again.
                    GwtKeyApp.getInstance().setLocationInfo(info);
                    // The UI switch is delayed by 1000 ms, and the loading dialog is dismissed
                    // only inside this runnable.
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            TipDialogHelper.dismissDialog();
                            showLocatedCity(info,finishWithResult);
                        }
                    }, 1000);

                    if(finishWithResult) {
                        // The saved city has an empty province and a name passed through
                        // CommonUtils.toCityName, while the returned LocationInfo keeps the raw
                        // name.
                        LocatedCity locatedCity = new LocatedCity(CommonUtils.toCityName(info.getCityName()), "", info.getCityCode());
                        CommonUtils.saveLocatedCity(C, locatedCity);
                        Intent intent = new Intent();
                        intent.putExtra("LocationInfo",info);
                        // geocodeAndReturn uses the same code 10001, so the caller reads the
                        // "LocationInfo" extra whichever path picked the city.
                        setResult(10001,intent);
                        finish();
                    }
                } catch (Exception e) {
                    TipDialogHelper.dismissDialog();
                    showLocationError();
                }
            }
        });
    }

    /**
     * Used when locating itself failed, so the open-location button is hidden; the status text
     * gets the error icon drawn above it.
     */
    private void showLocationError() {
        mSearchBox.setEnabled(false);
        mCityListLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);
        llLocationErrorLayout.setVisibility(View.VISIBLE);
        btnOpenLocation.setVisibility(View.GONE);

        tvLocationStatus.setText("定位失败");
        tvLocateErrorInfo.setText("请稍后重试");
        Drawable drawable = getResources().getDrawable(R.drawable.location_error);
        // setCompoundDrawables draws a drawable using its own bounds, so without this call the
        // icon would have empty bounds and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvLocationStatus.setCompoundDrawablePadding(10);
        tvLocationStatus.setPadding(0, 10, 0, 0);
        tvLocationStatus.setCompoundDrawables(null, drawable, null, null);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                // Clearing the text triggers afterTextChanged with an empty string, which brings
                // back the city list.
                mSearchBox.setText("");
                break;
            case R.id.btnOpenLocation:
                requestLocationPermission();
                break;
        }
    }

    private void requestLocationPermission() {
        // Granted leads to locate(false). A denial where shouldShowRequestPermissionRationale is
        // false (the user chose not to be asked again) offers the settings dialog. Any other
        // denial changes nothing, and the button stays visible for another try.
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>()  {
                    @Override public void accept(Permission permission) {
                        if (permission.granted) {
                            locate(false);
                        } else {
                            if (!permission.shouldShowRequestPermissionRationale) {
                                TipDialogHelper.getInstance().showTwoButtonTip(C,"定位权限未开启", "打开定位权限可自动确认你的位置\n\n是否打开定位权限？","不打开", "打开", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TipDialogHelper.dismissDialog();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CommonUtils.openLocationSettings(C);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString();
        // Empty text returns to the list panel and hides the clear button.
        if(TextUtils.isEmpty(keyword)){
            mClearBtn.setVisibility(View.GONE);
            mCityListLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
        }else{
            mClearBtn.setVisibility(View.VISIBLE);
            mCityListLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            // Every non-empty change runs a new letter search and adds a new result fragment into
            // searchLayout.
            mAllCities = mDb.searchCitiesByLetter(keyword);
            CitySearchResultFragment resultFragment = CitySearchResultFragment.newInstance(mAllCities);
            // The result fragment shares the list's listener, so a search hit also goes through
            // geocodeAndReturn.
            resultFragment.setInnerListener(cityInnerListener);
            com.dratetix.yjg.ui.FragmentHelper.addFragment(getSupportFragmentManager(), resultFragment, R.id.searchLayout);
        }
    }

    private void checkLocationService() {
        LocationManager lm = (LocationManager) getSystemService(C.LOCATION_SERVICE);
        // Only the GPS provider decides this branch.
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {
            if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                locate(false);
            } else {
                // GPS is on but permission is missing: the error panel is shown with the
                // open-location button and a hint to enable location for the app.
                mSearchBox.setEnabled(false);
                mCityListLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
                llLocationErrorLayout.setVisibility(View.VISIBLE);
                btnOpenLocation.setVisibility(View.VISIBLE);
                tvLocateErrorInfo.setText("请在系统设置中开启定位服务\n设置-隐私-定位服务-壹键哥");
            }
        } else {
            // Title and button texts are passed empty. The left action finishes the picker; the
            // right one opens the system location settings with request code 1315, and onResume
            // checks again on return.
            TipDialogHelper.getInstance().showTwoButtonTip(C,"","系统检测到未开启GPS定位服务，确定打开GPS？","","", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipDialogHelper.dismissDialog();
                    C.finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1315);
                }
            });

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checks again only while no fix is stored app-wide and the permission is granted; after a
        // fix has been stored, resuming does nothing here.
        if (GwtKeyApp.getInstance().getLocationInfo() == null && rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            checkLocationService();
        }
    }

    /**
     * 通过点击列表中的城市，先进行地理编码搜索获取经纬度坐标，然后根据获取的坐标生成LocationInfo
     * @param city
     */
    private void geocodeAndReturn(final City city) {
        // A new GeocodeSearch is created for each clicked city.
        GeocodeSearch geocodeSearch = new GeocodeSearch(C);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // 1000 is the AMap search success code. A non-empty address list is also required;
                // any other outcome shows a toast and leaves the picker open.
                if (rCode == 1000 && geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                        && !geocodeResult.getGeocodeAddressList().isEmpty()) {
                    // Saved with the same name normalisation and empty province as the locate
                    // path.
                    LocatedCity locatedCity = new LocatedCity(CommonUtils.toCityName(city.getName()),"", city.getCode());
                    CommonUtils.saveLocatedCity(C, locatedCity);
                    // Only the first match is used. The coordinates are stored as strings by
                    // concatenation, so a latitude of 39.9042 becomes "39.9042".
                    GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                    double lat = address.getLatLonPoint().getLatitude();
                    double lng = address.getLatLonPoint().getLongitude();
                    LocationInfo locationInfo = new LocationInfo();
                    locationInfo.setLongitude(lng+"");
                    locationInfo.setLatitude(lat+"");
                    locationInfo.setCityCode(city.getCode());
                    locationInfo.setCityName(city.getName());

                    Intent intent = new Intent();
                    intent.putExtra("LocationInfo",locationInfo);
                    setResult(10001,intent);
                    finish();
                } else {
                    Toast.makeText(C, "获取城市位置失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The name is trimmed, and the city code is passed as the query's city argument to narrow
        // the lookup.
        GeocodeQuery query = new GeocodeQuery(city.getName().trim(), city.getCode());
        geocodeSearch.getFromLocationNameAsyn(query);
    }
}
