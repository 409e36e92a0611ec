package com.dratetix.yjg.rongyun;

import android.content.Context;

import com.dratetix.yjg.holder.KickedOfflineHolder;

import org.greenrobot.eventbus.EventBus;

import io.rong.imlib.RongIMClient;

public class RongYunConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

    private String tag = RongYunConnectionStatusListener.class.getSimpleName();
    private Context context;

    public RongYunConnectionStatusListener(Context context) {
        this.context = context;
    }


    /**
     * Only KICKED_OFFLINE_BY_OTHER_CLIENT is acted on, by posting a KickedOfflineHolder event for
     * subscribers. Every other status is ignored.
     */
    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        switch (connectionStatus) {
            case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线

                EventBus.getDefault().post(new KickedOfflineHolder());
                break;
            default:
                break;
        }
    }
}
