package com.dratetix.yjg.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.bellavio.library.bean.StoreInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 地图导航：列出手机上已装的地图应用，并用所选应用导航到门店。
 * Each app is a map with "name" (shown in the list) and "package".
 */
public class MapNavigationHelper {

    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    public static final String TENCENT_PACKAGE = "com.tencent.map";

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The map apps that are installed, in the order AMap, Baidu, Tencent. */
    public static List<Map<String, String>> getNavigationApps(Context context) {
        List<Map<String, String>> apps = new ArrayList<>();
        String[][] known = {{"高德地图", AMAP_PACKAGE}, {"百度地图", BAIDU_PACKAGE}, {"腾讯地图", TENCENT_PACKAGE}};
        for (String[] app : known) {
            if (isPackageInstalled(context, app[1])) {
                Map<String, String> map = new HashMap<>();
                map.put("name", app[0]);
                map.put("package", app[1]);
                apps.add(map);
            }
        }
        return apps;
    }

    /** Opens the chosen map app with a route to the store's coordinates (GCJ-02, as the store holds them). */
    public static void navigateToStore(Activity activity, Map<String, String> app, StoreInfo storeInfo) {
        String packageName = app.get("package");
        String name = Uri.encode(storeInfo.getName() == null ? "" : storeInfo.getName());
        double lat = storeInfo.getLatitude();
        double lng = storeInfo.getLongitude();
        String uri;
        if (BAIDU_PACKAGE.equals(packageName)) {
            uri = String.format(Locale.US, "baidumap://map/direction?destination=latlng:%f,%f|name:%s&coord_type=gcj02&mode=driving", lat, lng, name);
        } else if (TENCENT_PACKAGE.equals(packageName)) {
            uri = String.format(Locale.US, "qqmap://map/routeplan?type=drive&to=%s&tocoord=%f,%f", name, lat, lng);
        } else {
            uri = String.format(Locale.US, "androidamap://route?sourceApplication=%s&dlat=%f&dlon=%f&dname=%s&dev=0&t=0",
                    activity.getPackageName(), lat, lng, name);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未找到" + app.get("name"), Toast.LENGTH_SHORT).show();
        }
    }
}
