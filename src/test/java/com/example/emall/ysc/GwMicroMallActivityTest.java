package com.example.emall.ysc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.example.emall.ysc.activity.GwMicroMallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GwMicroMallActivityTest {

    /** Without a signed-in user the mall page opens as a guest, on the backend the app is pointed at. */
    @Test
    public void opensTheMallAsGuest() {
        StubServer.start();
        GwMicroMallActivity activity = Robolectric.buildActivity(GwMicroMallActivity.class).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("yjg.backend")));
        assertTrue(url, url.endsWith("/login?tempID=guest"));
    }
}
