package com.bellavio.iccs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellavio.iccs.ui.base.BaseAppCompatActivity;
import com.bellavio.iccs.widget.IccsBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An iccs screen shows its title in the banner, and the banner's back button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerScreenTest {

    /** A screen whose content is just the banner. */
    public static class BannerActivity extends BaseAppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            IccsBannerView banner = new IccsBannerView(this);
            banner.setId(R.id.iccs_view_banner);
            setContentView(banner);
            initBannerView("我的订单");
        }
    }

    @Test
    public void bannerShowsTheTitleAndBackFinishes() {
        BannerActivity activity = Robolectric.buildActivity(BannerActivity.class).setup().get();
        assertEquals("我的订单", ((TextView) activity.findViewById(R.id.tv_iccs_title)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_banner_iccs_account).getVisibility());
        activity.findViewById(R.id.ll_banner_iccs_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
