package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bellavio.baselib.util.ToastUtils;
import com.bellavio.library.bean.LoginInfo;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.UserOperateParam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PhoneUtil;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.RSACoder;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.AppInfoUtil;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.PhoneUtils;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Login of a known account: the account (the intent's "gwNumber", else the last one that logged in)
 * is shown, the user types its password, and the login is sent RSA-encrypted with the key the
 * launcher stored. On success the user is kept and the main screen opens.
 */
public class LoginActivity extends BaseNewActivity {

    /** The main screen, named so the login screens do not depend on the screen they open. */
    static final String MAIN_SCREEN = "com.dratetix.yjg.module.common.YJGMainActivity";
    /** The login where the account is typed, opened for "other account". */
    static final String ACCOUNT_LOGIN_SCREEN = "com.dratetix.yjg.ui.activity.PwdForLoginActivity";
    static final String FORGOT_PWD_SCREEN = "com.dratetix.yjg.ui.activity.ForgotPwdActivity";

    TextView mTvUserGwNum;
    EditText mEtPassword;
    Button mBtnEnter;
    ImageView mPwdClear;
    TextView mTvVersionName;
    TextView mTvOtherLogin;
    RelativeLayout mLayoutCheckCode;
    ImageView mIvCheckCode;
    EditText mEditCheckCode;
    RecyclerView mRvUserAvatarInfo;
    ImageView mIvDebug;
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.login_title);
        mTvVersionName.append(AppInfoUtil.getVersionName(mContext));
        String account = getIntent().getStringExtra("gwNumber");
        if (TextUtils.isEmpty(account)) {
            account = PreferenceUtils.getPrefString(mContext, "GwkeyPref", "pwd_login_account", "");
        }
        mTvUserGwNum.setText(account);
        mLayoutCheckCode.setVisibility(View.GONE);
        mRvUserAvatarInfo.setVisibility(View.GONE);
        mIvDebug.setVisibility(View.GONE);
    }

    void onClickLogin() {
        login(this, mTvUserGwNum.getText().toString().trim(), mEtPassword.getText().toString());
    }

    /**
     * Checks the form, sends the account and password RSA-encrypted, keeps the user and opens the
     * main screen; the login screens share it.
     */
    static void login(final BaseNewActivity screen, final String account, String pwd) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast(screen.getString(R.string.login_account_pwd_empty));
            return;
        }
        String publickey = PreferenceUtils.getPrefString(screen, "GwkeyPref", "publickey", "");
        if (TextUtils.isEmpty(publickey)) {
            return;
        }
        int loginType;
        if (PhoneUtils.isCellphone(account)) {
            loginType = 0;
        } else if (account.startsWith("gw") || account.length() != 11) {
            loginType = 2;
        } else {
            loginType = 1;
        }
        String loginInfo = loginType + "\t" + account.toUpperCase() + "\t" + pwd + "\t" + PhoneUtil.getUniqueID() + "\t" + "3";
        UserOperateParam reqLogin = new UserOperateParam();
        reqLogin.setDeviceIdentity(PreferenceUtils.createAlias(screen));
        reqLogin.setClientSource("2");
        reqLogin.setLoginInfo(RSACoder.encryptBySkuPubkeyToBase64(screen.toPublicKey(publickey), loginInfo));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(reqLogin));
        screen.setLoading(true);
        SkuRetrofitManage.sendRequest(screen, SkuRetrofitManage.getInstance().getHttpServiceConnection().userLogin(body),
                new SkuRetrofitManage.RequestCallback<LoginInfo>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<LoginInfo>> call, Response<SkuBaseResponse<LoginInfo>> response) {
                        screen.setLoading(false);
                        SkuBaseResponse<LoginInfo> res = response.body();
                        if (res != null && TextUtils.equals("1000", res.getCode()) && res.getResData() != null) {
                            saveLoginInfo(screen, res.getResData(), account);
                            screen.startActivity(new Intent().setClassName(screen, MAIN_SCREEN).putExtra("position", "1"));
                            screen.finish();
                        } else {
                            ToastUtils.showShortToast(res != null ? res.getDescription() : screen.getString(R.string.login_failed));
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<LoginInfo>> call, Throwable t) {
                        screen.setLoading(false);
                        ToastUtils.showShortToast(screen.getString(R.string.login_failed));
                    }
                });
    }

    /** Keeps the user in the app and in the preferences the other screens and requests read. */
    static void saveLoginInfo(BaseNewActivity screen, LoginInfo info, String account) {
        GwtKeyApp.getInstance().setUserBean(info);
        PreferenceUtils.setPrefString(screen, "GwkeyPref", "AddressInfo", screen.encryptPassword(CommonUtils.gson.toJson(info)));
        PreferenceUtils.setPrefString(screen, "GwkeyPref", "uid", info.getUid());
        PreferenceUtils.setPrefInt(screen, "GwkeyPref", "id", info.getId());
        PreferenceUtils.setPrefString(screen, "GwkeyPref", "userName", screen.encryptPassword(info.getUserName()));
        PreferenceUtils.setPrefString(screen, "GwkeyPref", "phone", screen.encryptPassword(info.getMobile()));
        PreferenceUtils.setPrefInt(screen, "GwkeyPref", "userType", info.getUserType());
        PreferenceUtils.setPrefString(screen, "GwkeyPref", "token", screen.encryptPassword(info.getToken()));
        PreferenceUtils.setPrefString(screen, "GwkeyPref", "gwNumber", screen.encryptPassword(info.getCode()));
        PreferenceUtils.setPrefString(screen, "GwkeyPref", "tempID", info.getTempID());
        PreferenceUtils.setPrefString(screen, "GwkeyPref", "currencySymbol", info.getCurrencySymbol());
        PreferenceUtils.setPrefString(screen, "GwkeyPref", "pwd_login_account", account);
    }

    void clearPwd() {
        mEtPassword.setText("");
    }

    void doNewLogin() {
        startActivity(new Intent().setClassName(mContext, ACCOUNT_LOGIN_SCREEN));
    }

    void findPassword() {
        startActivity(new Intent().setClassName(mContext, FORGOT_PWD_SCREEN));
    }
}
