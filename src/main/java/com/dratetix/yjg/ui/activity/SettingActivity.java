/*
 * Settings screen. It shows the app version and the cached-data size, keeps a push-notification
 * switch in step with a stored boolean preference, and sends taps on the password and about rows
 * to other activities. initView binds the views, wires the listeners and reads the push
 * preference. initData creates the CacheUtil helper and fills in the cache size and the
 * pay-password label. cacheHelper is assigned only in initData, so the clear-cache confirm handler
 * in onClick relies on initData having run. Flipping the switch writes the preference, then either
 * resumes push with an alias or stops push and drops the stored alias.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.util.AppInfoUtil;
import com.dratetix.yjg.util.CacheUtil;
import com.dratetix.yjg.util.PushAliasHelper;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.util.PreferenceUtils;

/**
 * 设置
 */
public class SettingActivity extends YJGBaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    YJGTitleBar title_bar;
    @BindView(R.id.reset_pay_pwd_tv)
    TextView reset_pay_pwd_tv;
    @BindView(R.id.reset_login_pwd_tv)
    TextView reset_login_pwd_tv;
    // 缓存
    @BindView(R.id.cache_tv)
    TextView cache_tv;
    // 推送switch_btn
    @BindView(R.id.switch_btn)
    SwitchCompat switch_btn;
    // 关于我们
    @BindView(R.id.about_tv)
    TextView about_tv;
    // 版本号
    @BindView(R.id.version_tv)
    TextView version_tv;
    // 清理缓存
    @BindView(R.id.clear_Rly)
    RelativeLayout clear_Rly;

    /**
     * Set in initData and reused by the clear-cache confirm handler, both to clear the cache and
     * to recompute the size shown afterwards.
     */
    CacheUtil cacheHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // Binding has to come first, because every view field used below stays null until
        // ButterKnife fills it from the layout.
        ButterKnife.bind(this);
        title_bar.setTitle("设置");
        title_bar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {

            @Override
            public void onLeftClick(View view) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View view) {

            }
        });

        reset_pay_pwd_tv.setOnClickListener(this);
        reset_login_pwd_tv.setOnClickListener(this);
        about_tv.setOnClickListener(this);
        clear_Rly.setOnClickListener(this);

        // Adds a V prefix to the version name, so a version name of 2.1.0 is shown as V2.1.0.
        version_tv.setText(String.format("V%s", AppInfoUtil.getVersionName(getActivity())));

        // Reads the flag from the GwkeyPref file with a default of true, so with no stored value
        // the switch starts on.
        boolean jpush_open = PreferenceUtils.getPrefBoolean(getActivity(), "GwkeyPref", "jpush_open", true);
        if (jpush_open) {
            switch_btn.setChecked(true);
        } else {
            switch_btn.setChecked(false);
        }

        // The listener is attached only after setChecked above, so restoring the saved state does
        // not fire it and does not start or stop push.
        switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Switching on saves true before resuming push and registering an alias that
                    // PreferenceUtils builds for this activity.
                    PreferenceUtils.setPrefBoolean(getActivity(), "GwkeyPref", "jpush_open", true);
                    PushAliasHelper.resumePushAndSetAlias(PreferenceUtils.createAlias(getActivity()));
                } else {
                    // Switching off saves false, stops push and deletes the alias through the
                    // application context, then removes the alias stored locally under
                    // JputAlias/alias.
                    PreferenceUtils.setPrefBoolean(getActivity(), "GwkeyPref", "jpush_open", false);
                    JPushInterface.stopPush(GwtKeyApp.getInstance().getApplicationContext());

                    int sequence = 0;
                    JPushInterface.deleteAlias(GwtKeyApp.getInstance().getApplicationContext(), sequence);

                    PreferenceUtils.removePreference(SettingActivity.this, "JputAlias", "alias");
                }
            }
        });

    }

    @Override
    protected void initData() {
        cacheHelper = new CacheUtil();
        try {
            // getCacheSize returns display text. If it throws, the stack trace is printed and the
            // label keeps whatever text the layout gave it.
            cache_tv.setText(cacheHelper.getCacheSize(this));// 计算缓存的总大小
        } catch (Exception e) {
            e.printStackTrace();
        }

        // isHasPayPassword defaults to false. With no stored flag the row reads 设置支付密码; when the
        // flag is true it shows the zgpay_rl_tv_set_paypwd string instead.
        if (PreferenceUtils.getPrefBoolean(getActivity(), "GwkeyPref", "isHasPayPassword", false)) {
            reset_pay_pwd_tv.setText(getString(R.string.zgpay_rl_tv_set_paypwd));
        } else {
            reset_pay_pwd_tv.setText("设置支付密码");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // The pay-password row opens PayPwdActivity whichever label initData chose for it.
        switch (v.getId()) {
            // 设置支付密码
            case R.id.reset_pay_pwd_tv:
                startActivity(new Intent(this, PayPwdActivity.class));
                break;
            // 修改登录密码
            case R.id.reset_login_pwd_tv:
                startActivity(new Intent(this, ResetLoginPwdActivity.class));
                break;
            // 关于我们
            case R.id.about_tv:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;

            // 清除缓存
            case R.id.clear_Rly:
                // Clearing is confirmed first. Cancel only dismisses the dialog. Confirm dismisses
                // it, clears the cache, then recomputes the size so the label shows the new total.
                TipDialogHelper.getInstance().showTwoButtonTip(this, getString(R.string.notice),
                        "确定清除缓存吗？",
                        getString(R.string.btn_cancel), getString(R.string.confirm),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                TipDialogHelper.dismissDialog();
                            }
                        }, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                TipDialogHelper.dismissDialog();
                                cacheHelper.clearCache(SettingActivity.this);

                                try {
                                    cache_tv.setText(cacheHelper.getCacheSize(SettingActivity.this));// 重新计算缓存总量
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
        }
    }

}
