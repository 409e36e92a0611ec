package com.dratetix.yjg.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bellavio.delivery.DeliveryInitializer;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.LocationInfo;
import com.bellavio.library.bean.LoginInfo;
import com.baidu.location.BDLocation;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.microbusiness.SKUInitializer;
import com.dratetix.yjg.data.bean.AddressInfo;
import com.dratetix.yjg.database.BaseDao;
import com.dratetix.yjg.rongyun.RongYunUserProvider;
import com.dratetix.yjg.util.LocationHelper;
import com.prisalia.sicpaysdk.PrisaliaSdk;

import java.util.LinkedList;
import java.util.List;

/**
 * The app's Application: the global context, the signed-in user, the last location, the app type
 * that the micro-business and delivery modules switch on, and the stack of open activities.
 */
public class GwtKeyApp extends LibraryApplication {

    private static GwtKeyApp instance;
    private static final List<Activity> activities = new LinkedList<>();
    private String appType = "1";
    private LocationInfo locationInfo;
    private LocationHelper appHelper;
    private AddressInfo addressInfo;
    private BDLocation bdLocation;

    public static GwtKeyApp getInstance() {
        return instance;
    }

    public static Context getGlobalContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SKUInitializer.initialize(this);
        DeliveryInitializer.initialize(this);
        PrisaliaSdk.initEnvironment(this, PrisaliaSdk.ENVIRONMENT_PRODUCTION);
        ARouter.init(this);
        RongYunUserProvider.getInstance().init(this);
        BaseDao.init(this);
    }

    /** The foreground activity when one is open, else the Application. */
    public Context getContext() {
        return activities.isEmpty() ? this : activities.get(activities.size() - 1);
    }

    public LoginInfo getLoginInfo() {
        return getUserBean();
    }

    public LoginInfo getUserInfo() {
        return getUserBean();
    }

    public LoginInfo getCurrentUser() {
        return getUserBean();
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    /** The address and the raw fix of the last Baidu location. */
    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setBdLocation(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
    }

    public LocationHelper getAppHelper() {
        if (appHelper == null) {
            appHelper = new LocationHelper();
        }
        return appHelper;
    }

    /** "1" for the micro-business shop, "3" for the delivery module. */
    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public int getdWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivitys() {
        for (Activity activity : new LinkedList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** Forgets the signed-in user: the user object and what the login stored in the preferences. */
    public void clearUserData() {
        setUserBean(null);
        for (String key : new String[]{"AddressInfo", "uid", "id", "userName", "phone", "userType", "token", "gwNumber", "tempID"}) {
            PreferenceUtils.removePreference(this, "GwkeyPref", key);
        }
    }

    /** Signs out after the server refused the token: the user data goes and the login screen opens. */
    public void logout2() {
        doReLogin(getContext());
    }

    @Override
    public void doReLogin(int type) {
        doReLogin(getContext(), type);
    }

    /** The login screen shows its "sign in again" notice for type 1. */
    @Override
    protected void doReLogin(Context context, int type) {
        super.doReLogin(context, type);
        clearUserData();
        // Named, not referenced: every screen depends on this class, so it depends on none of them.
        Intent intent = new Intent().setClassName(context, "com.dratetix.yjg.ui.activity.PwdForLoginActivity");
        intent.putExtra("doReLogin", String.valueOf(type));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = android.os.Process.myPid();
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
