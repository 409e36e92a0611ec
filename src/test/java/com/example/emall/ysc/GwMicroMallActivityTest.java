package com.example.emall.ysc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.emall.ysc.activity.GwMicroMallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GwMicroMallActivityTest {

    static WebView openMall() {
        StubServer.start();
        GwMicroMallActivity activity = Robolectric.buildActivity(GwMicroMallActivity.class).setup().get();
        return (WebView) activity.findViewById(R.id.webView);
    }

    /** Without a signed-in user the mall page opens as a guest, on the backend the app is pointed at. */
    @Test
    public void opensTheMallAsGuest() {
        WebView webView = openMall();
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("yjg.backend")));
        assertTrue(url, url.endsWith("/login?tempID=guest"));
    }

    /** A link tapped in the mall opens as written, also with an encoded ampersand or a bare percent sign. */
    @Test
    public void opensTappedLinksAsWritten() {
        WebView webView = openMall();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String search = "https://wap.mall.example/search?q=tea%26milk";
        client.shouldOverrideUrlLoading(webView, search);
        assertEquals(search, shadowOf(webView).getLastLoadedUrl());
        String sale = "https://wap.mall.example/sale?title=50%off";
        client.shouldOverrideUrlLoading(webView, sale);
        assertEquals(sale, shadowOf(webView).getLastLoadedUrl());
    }
}
