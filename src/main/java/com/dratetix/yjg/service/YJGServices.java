package com.dratetix.yjg.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dratetix.yjg.util.RegionAllLoad;

/**
 * Started by the launcher on a fresh start: fetches the country, province, city and region tree
 * that the city pickers read from the local database, then stops.
 */
public class YJGServices extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RegionAllLoad.getInstance().getRegionAll();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
