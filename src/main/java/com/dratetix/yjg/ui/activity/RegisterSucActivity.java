/*
 * Shows the account code that was just created and logs in with it right away. onCreate reads the
 * GwNum and Pwd extras. setupViews calls login if Wi-Fi or mobile data is connected, otherwise it
 * shows a network toast, and the login button repeats the same check. login RSA-encrypts a
 * tab-joined record with the stored public key and posts it. On code 1000, saveLoginInfo stores
 * the user in the application object and in preferences, and 3 seconds later goToMain opens the
 * main screen, forwarding the tips flag from registration.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.NetworkUtils2;
import com.dratetix.yjg.util.PhoneUtils;
import com.dratetix.yjg.util.PushAliasHelper;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.LoginInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.UserOperateParam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PhoneUtil;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.RSACoder;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 注册成功
 */
@SuppressWarnings({"unused", "ResultOfMethodCallIgnored"})
public class RegisterSucActivity extends BaseNewActivity implements View.OnClickListener {

    public final static String TAG = RegisterSucActivity.class.getSimpleName();
    private Context context;
    private GwtKeyApp app;

    private Button loginButton;
    private TextView accountTextView;
    private String gwNum, pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = GwtKeyApp.getInstance();
        this.context = this;
        setContentView(R.layout.activity_register_success);
        statusBar().setColor(R.color.cyan).setFlag(false).init();
        // Both extras come from RegisterActivity. login upper-cases gwNum, so this screen needs
        // GwNum to be present.
        gwNum = getIntent().getStringExtra("GwNum");
        pwd = getIntent().getStringExtra("Pwd");

        initTitleBar();
        initViews();
        setupViews();
    }

    private void initTitleBar() {
        final YJGTitleBar titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.register_succ_pager_title));
        titleBar.setTitleColor(getResources().getColor(R.color.white));
        titleBar.setTBackgroundRes(R.color.cyan);
        titleBar.setLeftImg(R.drawable.back_white);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                // The back arrow goes through the normal back handling rather than calling finish
                // directly.
                onBackPressed();
            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }


    private void initViews() {
        loginButton = findViewById(R.id.register_succ_btn_login);
        accountTextView = findViewById(R.id.register_succ_tv_account);
    }


    private void setupViews() {
        accountTextView.setText(gwNum);
        loginButton.setOnClickListener(this);
        // Logs in at once when either Wi-Fi or mobile data is connected. Otherwise the user must
        // tap the login button once a network is back.
        if (NetworkUtils2.isWifiConnected(context) || NetworkUtils2.isMobileConnected(context)) {
            login();
        } else {
            ToastUtil.show(RegisterSucActivity.this, getString(R.string.toast_login_network_err), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //登陆
            case R.id.register_succ_btn_login:
                if (!NetworkUtils2.isWifiConnected(context) &&
                        !NetworkUtils2.isMobileConnected(context)) {
                    ToastUtil.show(RegisterSucActivity.this, getString(R.string.toast_login_network_err), Toast.LENGTH_SHORT);
                } else {
                    login();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 请求登陆接口
     */
    private void login() {
        TipDialogHelper.getInstance().showLoading(context, getString(R.string.login_account_loging));
        // The push alias is resumed and set before the request is sent, whatever the login
        // outcome.
        PushAliasHelper.resumePushAndSetAlias(PreferenceUtils.createAlias(context));
        if (PhoneUtils.isValidGwNumber(gwNum.toUpperCase())) {
        }

        String uuid = PhoneUtil.getUniqueID();
        UserOperateParam user = new UserOperateParam();
        // Joins a leading 0, the upper-cased account code, the password and the device ID with
        // tabs, and no trailing tab. For example, account ab12 with password pw gives
        // 0\tAB12\tpw\t followed by the ID.
        String loginInfo = 0 + "\t" + gwNum.toUpperCase() + "\t" + pwd + "\t" + uuid;
        String key = PreferenceUtils.getPrefString(context, "GwkeyPref", "publickey", "");
        // Uses the same key lookup and encryption as registration, here filling the login field of
        // the JSON body.
        user.setLoginInfo(RSACoder.encryptBySkuPubkeyToBase64(decrypt(key), loginInfo));
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String json = new Gson().toJson(user);
        RequestBody requestBody = RequestBody.create(mediaType, json);
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().userLogin(requestBody), new SkuRetrofitManage.RequestCallback<LoginInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<LoginInfo>> call, retrofit2.Response<SkuBaseResponse<LoginInfo>> response) {
                TipDialogHelper.dismissDialog();
                if (TextUtils.equals("1000", response.body().getCode())) {
                    LoginInfo info = response.body().getResData();
                    saveLoginInfo(info);
                    // The main screen opens 3000 ms after the data is saved, through a new
                    // Handler. This activity is not finished, so it stays on the back stack.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goToMain();
                        }
                    }, 3000);
                } else {
                    TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                        public void onClick(View v) {
                            TipDialogHelper.dismissDialog();
                        };
                    });
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<LoginInfo>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
            }
        });
    }

    public void goToMain() {
        Intent i = new Intent(context, YJGMainActivity.class);
        CommonUtils.log("tips============2222222====",getIntent().getBooleanExtra("tips", false)+"======");
        // The tips flag is read from this activity's own intent, defaulting to false, as
        // RegisterActivity placed it there from the registration response.
        i.putExtra("tips", getIntent().getBooleanExtra("tips", false));
        startActivity(i);


    }

    // Sets the user on the application object, then writes to the GwkeyPref file. The whole object
    // as JSON, the user name, phone, token and account code go through encrypt, while the ids,
    // user type, tempID and currency symbol are stored as they are. The last entry uses the
    // account code itself as the key, holding an encrypted "0". A null info stores nothing.
    public void saveLoginInfo(LoginInfo info) {
        if (info != null) {
            app.setUserBean(info);
            PreferenceUtils.setPrefString(context, "GwkeyPref", "AddressInfo", encrypt(CommonUtils.gson.toJson(info)));
            PreferenceUtils.setPrefString(context, "GwkeyPref", "uid", info.getUid());
            PreferenceUtils.setPrefInt(context, "GwkeyPref", "id", info.getId());
            PreferenceUtils.setPrefString(context, "GwkeyPref", "userName", encrypt(info.getUserName()));
            PreferenceUtils.setPrefString(context, "GwkeyPref", "phone", encrypt(info.getMobile()));
            PreferenceUtils.setPrefString(context, "GwkeyPref", "accountUid", info.getAccountUid());
            PreferenceUtils.setPrefInt(context, "GwkeyPref", "userType", info.getUserType());
            PreferenceUtils.setPrefString(context, "GwkeyPref", "token", encrypt(info.getToken()));
            PreferenceUtils.setPrefString(context, "GwkeyPref", "gwNumber", encrypt(info.getCode()));
            PreferenceUtils.setPrefString(context, "GwkeyPref", "tempID", info.getTempID());
            PreferenceUtils.setPrefString(context, "GwkeyPref", info.getCode(), encrypt("0"));
            PreferenceUtils.setPrefString(context, "GwkeyPref", "currencySymbol", info.getCurrencySymbol());
        }

    }
}
