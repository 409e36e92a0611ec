/*
 * Shows the red-packet rule page with two clickable views bound through ButterKnife: back_bottom
 * goes back, and bottom launches CouponTypeActivity.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.bellavio.baselib.util.ActivityUtils;

public class RedPacketRuleActivity extends BaseNewActivity {


    @BindView(R.id.back_bottom)
    ImageView back_bottom;
    @BindView(R.id.bottom)
    FrameLayout bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_rule);
        // Must follow setContentView, because it looks the views up in the inflated window. It
        // also attaches the two click handlers below.
        ButterKnife.bind(this);
        // Sets the status bar style through the base activity with style value 0.
        setStatusBarStyle(0);
    }

    @OnClick(R.id.back_bottom)
    public void onBackBottom(View view) {
        super.onBackPressed();
    }

    @OnClick(R.id.bottom)
    public void onBottom(View view) {
        // Launches the coupon type screen by package and class name through ActivityUtils, using
        // mContext from the base activity.
        ActivityUtils.launchActivity(mContext.getPackageName(), CouponTypeActivity.class.getName());
    }
}
