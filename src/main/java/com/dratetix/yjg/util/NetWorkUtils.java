package com.dratetix.yjg.util;

import android.content.Context;

/** Whether a mobile-data or a Wi-Fi connection is up (see {@link NetworkUtils2}). */
public class NetWorkUtils extends NetworkUtils2 {

    public static boolean checkMobileNet(Context context) {
        return isMobileConnected(context);
    }

    public static boolean checkMobileWifi(Context context) {
        return isWifiConnected(context);
    }
}
