package com.bellavio.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bellavio.delivery.widget.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The delivery banner shows its title and right-hand text and hands the right-hand click on. */
@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    @Test
    public void titleRightTextAndMenuClick() {
        BannerView banner = new BannerView(RuntimeEnvironment.getApplication());
        banner.setTitleText(R.string.delivery_title);
        banner.setRightText(R.string.delivery_go_online);
        final boolean[] clicked = {false};
        banner.setRightMenuClick(v -> clicked[0] = true);
        assertEquals("配送", ((TextView) banner.findViewById(R.id.tv_delivery_title)).getText().toString());
        assertEquals("上线", ((TextView) banner.findViewById(R.id.tv_delivery_right)).getText().toString());
        banner.findViewById(R.id.ll_delivery_menu).performClick();
        assertTrue(clicked[0]);
    }
}
