/*
 * Starts a Baidu LocationClient that reports every 4000 ms. On the first result whose type is 61
 * or 161, it stores the city, street and coordinates in the application object, then stops the
 * client and removes the listener. The client is shared as a static, while each BaiDuLocation has
 * its own listener. location() configures and starts the client only when it is not already
 * running.
 */
package com.dratetix.microbusiness.util;

import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dratetix.microbusiness.data.util.SkuUtils;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.data.bean.AddressInfo;

public class BaiDuLocation {
    MyLocationListener myLocationListener;
    /**
     * Created lazily with the application instance and reused by every BaiDuLocation object, so
     * calling location() while it runs does nothing.
     */
    static LocationClient mLocationClient;


    public void location() {
        try {
            if (mLocationClient == null) {
                mLocationClient = new LocationClient(GwtKeyApp.getInstance());
            }
            if (mLocationClient.isStarted() == false) {
                myLocationListener = new MyLocationListener();
                mLocationClient.registerLocationListener(myLocationListener); // 注册监听函数
                LocationClientOption option = new LocationClientOption();
                option.setCoorType("bd09ll");
                option.setScanSpan(4000); // 设置定位模式，小于1秒则一次定位;大于等于1秒则定时定位
                option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
                option.setOpenGps(true); // 打开gps
                option.setLocationNotify(true);

                mLocationClient.setLocOption(option);
                mLocationClient.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            Message msg = Message.obtain();
            // Any other result type, or null, leaves the client running, so it keeps reporting
            // every 4 s until an accepted result arrives.
            if (bdLocation != null && (bdLocation.getLocType() == 61 || bdLocation.getLocType() == 161)) {
                AddressInfo addressInfo = new AddressInfo();
                addressInfo.setCity_name(bdLocation.getCity());
                addressInfo.setAddress(bdLocation.getStreet());
                // Coordinates are turned into strings by concatenation with an empty string.
                addressInfo.setLat(bdLocation.getLatitude() + "");
                addressInfo.setLng(bdLocation.getLongitude() + "");


                GwtKeyApp.getInstance().setAddressInfo(addressInfo);
                GwtKeyApp.getInstance().setBdLocation(bdLocation);

                SkuUtils.printf(bdLocation.getLatitude() + "-----------------" + bdLocation.getLongitude());
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(myLocationListener);
            } else {
                msg.what = 0;
            }
        }

        public void onReceivePoi(BDLocation bdLocation) {

        }
    }

}
