package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bellavio.library.util.PreferenceUtils;
import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.AppInfoUtil;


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
        LoginActivity.login(this, mEtGwNumber.getText().toString().trim(), mEtPassword.getText().toString());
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
