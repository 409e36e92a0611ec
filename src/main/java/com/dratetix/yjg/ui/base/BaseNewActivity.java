package com.dratetix.yjg.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dratetix.yjg.util.DesUtil;
import com.dratetix.yjg.util.StatusBarHelper;

/**
 * Base of the app's screens: keeps the activity in {@link ActivityStack} while it lives, gives
 * the screen its context fields, a status bar helper, the DES helpers for the values the screens
 * keep in preferences, and a loading indicator.
 */
public class BaseNewActivity extends AppCompatActivity {

    /** Key of the DES helpers, the one {@link com.dratetix.yjg.data.UserInformation} reads with. */
    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";

    protected Context mContext;
    protected Context context;
    protected Context activityContext;
    protected Activity mActivity;
    protected Activity activity;
    /** Short name of this screen that many screens use as their context. */
    protected Activity C;

    private StatusBarHelper statusBarHelper;
    private ProgressDialog loadingDialog;
    private boolean needRefresh = true;
    private boolean finishAnimationEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        activityContext = this;
        mActivity = this;
        activity = this;
        C = this;
        ActivityStack.getInstance().addActivity(getClass().getSimpleName(), this);
    }

    @Override
    protected void onDestroy() {
        setLoading(false);
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        if (!finishAnimationEnabled) {
            overridePendingTransition(0, 0);
        }
    }

    public Activity getActivity() {
        return this;
    }

    /** The status bar helper of this screen; the three names are kept for their callers. */
    public StatusBarHelper getStatusBarHelper() {
        if (statusBarHelper == null) {
            statusBarHelper = new StatusBarHelper(this);
        }
        return statusBarHelper;
    }

    public StatusBarHelper getStatusBar() {
        return getStatusBarHelper();
    }

    public StatusBarHelper statusBar() {
        return getStatusBarHelper();
    }

    /** 0: the app's cyan bar with light text; any other value: a white bar with dark text. */
    public void setStatusBarStyle(int style) {
        if (style == 0) {
            getStatusBarHelper().setColor(com.dratetix.yjg.R.color.cyan).setDarkFont(false).apply();
        } else {
            getStatusBarHelper().setColor(com.dratetix.yjg.R.color.white).setDarkFont(true).apply();
        }
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    /** Whether the screen reloads its data when it comes back (turned off before leaving for payment). */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /** With false, {@link #finish()} closes the screen without the exit transition. */
    public void setFinishAnimationEnabled(boolean enabled) {
        this.finishAnimationEnabled = enabled;
    }

    /** Shows (true) or dismisses (false) the screen's loading indicator. */
    public void setLoading(boolean loading) {
        if (loading) {
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this);
                loadingDialog.setCancelable(false);
            }
            if (!loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.show();
            }
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** DES-encrypts a value before it is stored; gives "" when that fails. */
    public String encrypt(String str) {
        try {
            return DesUtil.encryptDES(str, DES_KEY);
        } catch (Exception e) {
            return "";
        }
    }

    public String encode(String str) {
        return encrypt(str);
    }

    public String encryptValue(String str) {
        return encrypt(str);
    }

    public String encryptPassword(String str) {
        return encrypt(str);
    }

    /** Decrypts a stored DES value; gives "" when that fails. */
    public String decrypt(String str) {
        try {
            return DesUtil.decryptDES(str, DES_KEY);
        } catch (Exception e) {
            return "";
        }
    }

    public String decode(String str) {
        return decrypt(str);
    }

    public String decryptPassword(String str) {
        return decrypt(str);
    }

    public String decryptDes(String str) {
        return decrypt(str);
    }

    public String decryptValue(String str) {
        return decrypt(str);
    }

    /** The stored (DES-encrypted) public key in the form RSACoder takes. */
    public String toPublicKey(String storedKey) {
        return decrypt(storedKey);
    }
}
