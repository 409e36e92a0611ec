package com.dratetix.yjg.ui.activity;

import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.util.AppInfoUtil;

/** "About us", opened from the settings: the app's name and the running version. */
public class AboutUsActivity extends YJGBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        findViewById(R.id.about_us_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.about_us_version)).setText(
                getString(R.string.about_us_version, AppInfoUtil.getVersionName(this)));
    }
}
