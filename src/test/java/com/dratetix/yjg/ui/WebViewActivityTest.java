package com.dratetix.yjg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bellavio.library.bean.LocationInfo;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.ui.activity.CouponCenterActivity;
import com.dratetix.yjg.widget.HomeHeadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

import stub.StubServer;

/** The pages the app opens at "/WebViewActivity/": a coupon's link and a home advert's target. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void couponTapOpensItsLinkUnderItsName() {
        StubServer.start();
        Activity centre = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        ViewGroup list = centre.findViewById(R.id.mRecyclerView);
        View item = await(() -> firstClickable(list));

        item.performClick();

        WebViewActivity page = open(centre);
        assertEquals("https://h5.example/coupon/1", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(texts(page.findViewById(R.id.title_bar)).contains("满100减10"));
    }

    @Test
    public void homeAdvertTapOpensItsTarget() {
        StubServer.start();
        YJGMainActivity main = Robolectric.buildActivity(YJGMainActivity.class).setup().get();
        HomeHeadView head = main.findViewById(R.id.home_head_view);
        LocationInfo here = new LocationInfo();
        here.setCityName("深圳市");
        head.setLocationInfo(here);
        View advert = await(() -> firstClickable(main.findViewById(R.id.item_home_banner)));

        advert.performClick();

        WebViewActivity page = open(main);
        assertEquals("https://shop.example/activity/spring", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Starts the screen that the last tap asked for, which must be this one. */
    private static WebViewActivity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
    }

    private static View firstClickable(View view) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append('|');
            }
        }
        return all.toString();
    }

    /** Runs the main looper until the answer of the stand-in backend has reached the screen. */
    private static <T> T await(Supplier<T> found) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = found.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
