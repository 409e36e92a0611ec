package com.bellavio.library.application;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bellavio.library.bean.LoginInfo;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.password.DesUtil;
import com.google.gson.Gson;

/**
 * The library's view of the app's Application: the app's own Application class extends it, so
 * getInstance() is the one running Application. It keeps the signed-in user, which the login
 * screens store (encrypted JSON under "AddressInfo" in the "GwkeyPref" preferences).
 */
public class LibraryApplication extends Application {

    private static LibraryApplication instance;
    private LoginInfo userBean;

    public static LibraryApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Application getApplication() {
        return this;
    }

    /** The signed-in user, read back from the stored login when this process has none yet. */
    public LoginInfo getUserBean() {
        if (userBean == null) {
            String stored = PreferenceUtils.getPrefString(this, "GwkeyPref", "AddressInfo", "");
            try {
                if (!TextUtils.isEmpty(stored)) {
                    userBean = new Gson().fromJson(DesUtil.decryptDES(stored, "DES_KEY_PLACEHOLDER"), LoginInfo.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userBean;
    }

    public void setUserBean(LoginInfo userBean) {
        this.userBean = userBean;
    }

    /** The server refused the user's session: forgets the user and sends the user to sign in again. */
    public void doReLogin(Context context) {
        doReLogin(context, 1);
    }

    /** Signs out for the given reason (1 the session expired, 2 the user signed out). */
    public void doReLogin(int type) {
        doReLogin(this, type);
    }

    /** Forgets the signed-in user; the app's Application also opens its login screen. */
    protected void doReLogin(Context context, int type) {
        userBean = null;
    }
}
