/*
 * Requests a single high-accuracy position from the AMap location client and hands it to every
 * caller that asked for one. requestLocation queues a callback, creates and configures the client
 * on first use, and starts a location run. onLocationChanged, called by the client, stores a
 * successful result in the application object and drains the queue in FIFO order. Failed or null
 * results still drain the queue, passing null, so each queued callback is invoked once per result.
 */
package com.dratetix.yjg.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dratetix.yjg.application.GwtKeyApp;
import com.bellavio.library.bean.LocationInfo;

import java.util.ArrayList;

/**
 * 获得高德地图定位
 *
 */
public class LocationHelper implements AMapLocationListener {

    /**
     * 初始化定位
     */
    private AMapLocationClient locationClient = null;
    /**
     * Pending callers, created lazily on the first request; several requests made before a result
     * arrives all receive that same result.
     */
    ArrayList<LocationCallback> callbacks;

    public void requestLocation(LocationCallback locationCallback) {
        if (callbacks == null) {
            callbacks = new ArrayList<LocationCallback>();
        }
        callbacks.add(locationCallback);
        if (locationClient == null) {
            // The client is built once with the application instance and reused for later
            // requests, so the options below apply to every run.
            locationClient = new AMapLocationClient(GwtKeyApp.getInstance());
            //设置定位监听
            locationClient.setLocationListener(this);
            //初始化定位参数
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置是否返回地址信息（默认返回地址信息）
            locationOption.setNeedAddress(true);
//设置是否只定位一次,默认为false
            locationOption.setOnceLocation(true);
//设置是否强制刷新WIFI，默认为强制刷新
            locationOption.setWifiActiveScan(true);
//设置是否允许模拟位置,默认为false，不允许模拟位置
            locationOption.setMockEnable(false);
            // HTTP timeout in milliseconds, that is 10 seconds.
            locationOption.setHttpTimeOut(10000);
//给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationOption);
        }
        // Each call starts a new one-shot run, even when a client already existed.
        CommonUtils.logDebug("-----------------"+locationClient.isStarted()+"---------------------");
//启动定位
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks a successful fix; any other code, or a null result, takes the failure
        // branch.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            LocationInfo locationInfo = new LocationInfo();

            // Coordinates are stored as decimal strings through string concatenation.
            locationInfo.setLatitude(aMapLocation.getLatitude() + "");

            locationInfo.setLongitude(aMapLocation.getLongitude() + "");

            locationInfo.setCityName(aMapLocation.getCity());

            locationInfo.setAddress(aMapLocation.getAddress());

            locationInfo.setStreet(aMapLocation.getStreet());

            locationInfo.setCityCode(aMapLocation.getCityCode());


            locationInfo.setProvinceName(aMapLocation.getProvince());
            locationInfo.setDistrictName(aMapLocation.getDistrict());
            // Stored on the application object before the callbacks run, so a callback can also
            // read it from there.
            GwtKeyApp.getInstance().setLocationInfo(locationInfo);

            // 逐个取出并回调所有等待中的请求
            while (!callbacks.isEmpty()) {
                // Each callback is removed before it is invoked; one that calls requestLocation
                // again is re-queued and drained by this same loop with this result.
                LocationCallback callback = callbacks.remove(0);
                callback.onLocationResult(locationInfo);
            }

            // These values feed only the log line below.
            int locationType = aMapLocation.getLocationType();
            double latitude = aMapLocation.getLatitude();
            double longitude = aMapLocation.getLongitude();
            float accuracy = aMapLocation.getAccuracy();
            String address = aMapLocation.getAddress();


            String country = aMapLocation.getCountry();//国家信息
            String province = aMapLocation.getProvince();//省信息
            String city = aMapLocation.getCity();//城市信息
            String district = aMapLocation.getDistrict();//城区信息
            String street = aMapLocation.getStreet();//街道信息
            String streetNum = aMapLocation.getStreetNum();//街道门牌号信息
            String cityCode = aMapLocation.getCityCode();//城市编码
            String adCode = aMapLocation.getAdCode();//地区编码

            CommonUtils.log("高德定位", country + province + city + province + district + street + streetNum);
        } else {
            //上一次定位没有拿到高德定位的结果 同样需要回调一下
            while (!callbacks.isEmpty()) {
                LocationCallback callback = callbacks.remove(0);
                // A null result signals failure, so callers must handle it.
                callback.onLocationResult(null);
            }

            if (aMapLocation != null) {
                CommonUtils.log("高德定位", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Receives the result once per request; info is null when the fix failed.
     */
    public interface LocationCallback {
        public void onLocationResult(LocationInfo info);
    }
}
