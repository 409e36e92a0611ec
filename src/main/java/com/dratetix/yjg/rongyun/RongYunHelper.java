package com.dratetix.yjg.rongyun;

import android.content.Context;

import com.dratetix.yjg.application.GwtKeyApp;

import io.rong.imkit.RongIM;

public class RongYunHelper {
    private static volatile RongYunHelper instance = null;

    /**
     * Double-checked lazy singleton. The volatile field makes the built instance visible to other
     * threads.
     */
    public static RongYunHelper getInstance() {
        if (instance == null) {
            synchronized (RongYunHelper.class) {
                if (instance == null) {
                    instance = new RongYunHelper();
                }
            }
        }
        return instance;
    }

    private Context context;

    public RongYunHelper() {
    }

    /**
     * Keeps the application as context and installs the connection status listener with it.
     */
    public void init(GwtKeyApp app) {
        context = app;
        registerConnectionListener(context);
    }


    /**
     * 注册连接状态监听器，做一些业务处理。
     *
     * @param context
     */
    private void registerConnectionListener(Context context) {
        RongIM.setConnectionStatusListener(new RongYunConnectionStatusListener(context));
    }

}
