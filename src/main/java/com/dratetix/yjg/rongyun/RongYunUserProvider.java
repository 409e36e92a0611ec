package com.dratetix.yjg.rongyun;

import android.content.Context;

import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.rongyun.userinfo.ChatUserManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongYunUserProvider implements RongIM.GroupInfoProvider,
        RongIM.UserInfoProvider {
    private static volatile RongYunUserProvider instance = null;

    public static RongYunUserProvider getInstance() {
        if (instance == null) {
            synchronized (RongYunUserProvider.class) {
                if (instance == null) {
                    instance = new RongYunUserProvider();
                }
            }
        }
        return instance;
    }

    private Context context;

    /**
     * Always returns null. The lookup runs on ChatUserManager's worker thread or over the network,
     * and the result is pushed later through refreshUserInfoCache.
     */
    @Override
    public UserInfo getUserInfo(String s) {
        ChatUserManager.getInstance().refreshUserInfo(s);
        return null;
    }

    @Override
    public Group getGroupInfo(String s) {
        return null;
    }

    /**
     * Connects only from the main process, where the process name equals the package name. In any
     * other process the listener is never called. init must have set context first.
     */
    public void connect(String token, ConnectListener listener) {
        if (context.getApplicationInfo().packageName.equals(GwtKeyApp.getProcessName(context))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    listener.onFailure();
                }
                @Override
                public void onSuccess(String userId) {
                    listener.onSuccess(userId);
                }
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    listener.onFailure();
                }
            });
        }
    }

    /**
     * Order matters: ChatUserManager needs its context before initialize opens the database, and
     * both must be ready before this is registered as provider, because getUserInfo calls into it.
     */
    public void init(GwtKeyApp app) {
        context = app;
        RongYunHelper.getInstance().init(app);
        ChatUserManager.getInstance().setContext(app);
        ChatUserManager.getInstance().initialize();
        RongIM.setUserInfoProvider(this, true);
        RongIM.setGroupInfoProvider(this, true);
    }


    public interface ConnectListener {
        void onSuccess(String userId);

        void onFailure();
    }
}
