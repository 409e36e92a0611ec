package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.YJGTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import stub.StubServer;

/** Screens that show what they are handed or what the backend answers: help, exchange detail, chat, GHT pay. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void helpShowsThePackageRulesFromTheBackend() throws Exception {
        StubServer server = StubServer.start();
        Intent intent = new Intent().putExtra("promotionGroupUniqueID", "PG7");
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));
        for (int i = 0; i < 200 && web.getLastLoadDataWithBaseURL() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("每单限用一张"));
        assertEquals("promotionGroupUid=PG7", server.received("sku/getPromotionGroupInfo").get(server.received("sku/getPromotionGroupInfo").size() - 1).query);
    }

    @Test
    public void exchangeDetailShowsTheRecordOrZeroes() {
        Intent intent = new Intent().putExtra("exchangeIntegral", "120").putExtra("exchangeCoin", "12").putExtra("exchangeText", "10积分换1个");
        Activity activity = Robolectric.buildActivity(ExchangeListDetailActivity.class, intent).setup().get();
        assertEquals("120", text(activity, R.id.tv_integral));
        assertEquals("12个", text(activity, R.id.tv_num));
        assertEquals("10积分换1个", text(activity, R.id.tv_exchange_rule));

        Activity empty = Robolectric.buildActivity(ExchangeListDetailActivity.class, new Intent()).setup().get();
        assertEquals("0", text(empty, R.id.tv_integral));
        assertEquals("0个", text(empty, R.id.tv_num));
    }

    @Test
    public void conversationTakesItsTitleFromTheAddress() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.dratetix.yjg/conversation/private?targetId=u1&title=小王"));
        assertEquals(ConversationActivity.class.getName(),
                org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        YJGTitleBar bar = activity.findViewById(R.id.title_bar);
        assertEquals("小王", bar.getTitle().getText().toString());
    }

    @Test
    public void ghtPayHandsBackTheResultThePaymentPageReports() {
        Intent intent = new Intent().putExtra("url", "https://pay.example/cashier?order=A1");
        GHTPayActivity activity = Robolectric.buildActivity(GHTPayActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.setting_webview);
        assertEquals("https://pay.example/cashier?order=A1", shadowOf(webView).getLastLoadedUrl());
        // The back prompt is open when the result page arrives.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        View leave = ShadowDialog.getLatestDialog().findViewById(R.id.bottom2);

        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://token.shop.example/payResult/syscallback?pay_result=1&order_no=A1", null);
        assertTrue(activity.isFinishing());
        assertEquals(2001, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("1", result.getStringExtra("pay_result"));
        assertEquals("A1", result.getStringExtra("order_no"));
        // Its leave button, tapped now, finishes nothing twice.
        leave.performClick();
    }

    @Test
    public void positionScreenOpensAndCloses() {
        Activity activity = Robolectric.buildActivity(GwtPositionActivity.class).setup().get();
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
