package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Login where the account (mobile or GW number) is typed with its password. The login is sent
 * RSA-encrypted with the key the launcher stored; on success the user is kept and the main screen
 * opens. Offers back, clearing of both fields, the forgotten-password screen and registration.
 */
public class NewLoginActivity extends BaseNewActivity {

    static final String REGISTER_SCREEN = "com.dratetix.yjg.ui.activity.RegisterActivity";

    RelativeLayout mLayoutBack;
    LinearLayout mLayoutGwNum;
    EditText mEtGwNumber;
    EditText mEtPassword;
    Button mBtnEnter;
    ImageView mGwNumberClear;
    ImageView mPwdClear;
    TextView mTvVersionName;
    RelativeLayout mLayoutCheckCode;
    ImageView mIvCheckCode;
    EditText mEditCheckCode;
    ImageView mIvDebug;
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.login_title);
        mTvVersionName.append(AppInfoUtil.getVersionName(mContext));
        mEtGwNumber.setText(PreferenceUtils.getPrefString(mContext, "GwkeyPref", "pwd_login_account", ""));
        mLayoutCheckCode.setVisibility(View.GONE);
        mIvDebug.setVisibility(View.GONE);
    }

    void clickBack() {
        finish();
    }

    void onClickLogin() {
        String account = mEtGwNumber.getText().toString().trim();
        String pwd = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast(getString(R.string.login_account_pwd_empty));
            return;
        }
        String publickey = PreferenceUtils.getPrefString(mContext, "GwkeyPref", "publickey", "");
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
        reqLogin.setDeviceIdentity(PreferenceUtils.createAlias(mContext));
        reqLogin.setClientSource("2");
        reqLogin.setLoginInfo(RSACoder.encryptBySkuPubkeyToBase64(toPublicKey(publickey), loginInfo));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(reqLogin));
        setLoading(true);
        SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().userLogin(body),
                new SkuRetrofitManage.RequestCallback<LoginInfo>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<LoginInfo>> call, Response<SkuBaseResponse<LoginInfo>> response) {
                        setLoading(false);
                        SkuBaseResponse<LoginInfo> res = response.body();
                        if (res != null && TextUtils.equals("1000", res.getCode()) && res.getResData() != null) {
                            saveLoginInfo(res.getResData());
                            startActivity(new Intent().setClassName(mContext, LoginActivity.MAIN_SCREEN).putExtra("position", "1"));
                            finish();
                        } else {
                            ToastUtils.showShortToast(res != null ? res.getDescription() : getString(R.string.login_failed));
                        }
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<LoginInfo>> call, Throwable t) {
                        setLoading(false);
                        ToastUtils.showShortToast(getString(R.string.login_failed));
                    }
                });
    }

    /** Keeps the user in the app and in the preferences the other screens and requests read. */
    void saveLoginInfo(LoginInfo info) {
        GwtKeyApp.getInstance().setUserBean(info);
        PreferenceUtils.setPrefString(mContext, "GwkeyPref", "AddressInfo", encryptPassword(CommonUtils.gson.toJson(info)));
        PreferenceUtils.setPrefString(mContext, "GwkeyPref", "uid", info.getUid());
        PreferenceUtils.setPrefInt(mContext, "GwkeyPref", "id", info.getId());
        PreferenceUtils.setPrefString(mContext, "GwkeyPref", "userName", encryptPassword(info.getUserName()));
        PreferenceUtils.setPrefString(mContext, "GwkeyPref", "phone", encryptPassword(info.getMobile()));
        PreferenceUtils.setPrefInt(mContext, "GwkeyPref", "userType", info.getUserType());
        PreferenceUtils.setPrefString(mContext, "GwkeyPref", "token", encryptPassword(info.getToken()));
        PreferenceUtils.setPrefString(mContext, "GwkeyPref", "gwNumber", encryptPassword(info.getCode()));
        PreferenceUtils.setPrefString(mContext, "GwkeyPref", "tempID", info.getTempID());
        PreferenceUtils.setPrefString(mContext, "GwkeyPref", "currencySymbol", info.getCurrencySymbol());
        PreferenceUtils.setPrefString(mContext, "GwkeyPref", "pwd_login_account", mEtGwNumber.getText().toString().trim());
    }

    void clearGwNumber() {
        mEtGwNumber.setText("");
    }

    void clearPwd() {
        mEtPassword.setText("");
    }

    void findPassword() {
        startActivity(new Intent().setClassName(mContext, LoginActivity.FORGOT_PWD_SCREEN));
    }

    void doRegister() {
        startActivity(new Intent().setClassName(mContext, REGISTER_SCREEN));
    }
}
