package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.password.DesUtil;
import com.dratetix.yjg.R;
import com.dratetix.yjg.module.common.YJGMainActivity;
import com.dratetix.yjg.module.home.ShopHomeActivity;
import com.dratetix.yjg.ui.WebViewActivity;
import com.dratetix.yjg.util.AppInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private static final String KEY = "DES_KEY_PLACEHOLDER";
    private Application app;
    private ActivityController<LauncherActivity> controller;

    @Before
    public void setUp() {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private LauncherActivity launch(Intent intent) {
        controller = Robolectric.buildActivity(LauncherActivity.class,
                intent.setClass(app, LauncherActivity.class));
        return controller.setup().get();
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void firstRunShowsGuide() {
        LauncherActivity launcher = launch(new Intent(Intent.ACTION_MAIN));
        idle(600);
        // Leaving the app and coming back while the start runs does not run it a second time.
        controller.pause().resume();
        idle(3000);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    /** A start with the same version as the last one, with the stored start-page advert (its picture stored). */
    private LauncherActivity launchWithAdvert(String content) throws Exception {
        PreferenceUtils.setPrefString(app, "GwkeyPref", "versionCode", DesUtil.encryptDES(String.valueOf(AppInfoUtil.getVersionCode(app)), KEY));
        PreferenceUtils.setPrefString(app, "GwkeyPref", "versionName", DesUtil.encryptDES(AppInfoUtil.getVersionName(app), KEY));
        File picture = new File(app.getExternalFilesDir(null), "advert.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PreferenceUtils.setPrefString(app, "GwkeyPref", "Start-page-ads", "{\"content\":" + content + "}");
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sameVersionShowsAdvertCountdownThenMain() throws Exception {
        LauncherActivity launcher = launchWithAdvert("{\"pictures\":\"advert.png\",\"targetType\":\"0\"}");
        idle(600);
        TextView countdown = launcher.findViewById(R.id.tvCountTime);
        assertEquals("跳过广告 (3)", countdown.getText().toString());
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
        idle(3100);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(YJGMainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Starts the screen that the last one asked for, which must be this one. */
    private static <T extends Activity> T next(Class<T> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void deepLinkOpensItsShopOnItsProduct() {
        StubServer server = StubServer.start();
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("yjg://shop/detail?salesOutletUID=S2001&productUID=P1001")));
        next(YJGMainActivity.class);
        FragmentActivity shop = next(ShopHomeActivity.class);

        Wait.until(() -> shop.getSupportFragmentManager().findFragmentByTag("SkuGoodsDetailsFragment") != null);
        assertTrue(Wait.last(server, "sku/getStoreInfo").contains("S2001"));
        assertTrue(Wait.last(server, "sku/getProductInfo").contains("P1001"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappedAdvertOpensItsPage() throws Exception {
        LauncherActivity launcher = launchWithAdvert("{\"pictures\":\"advert.png\",\"targetType\":\"1\",\"target\":\"https://shop.example/start\"}");
        idle(600);

        launcher.findViewById(R.id.ivAdvert).performClick();
        next(YJGMainActivity.class);

        WebViewActivity page = next(WebViewActivity.class);
        assertEquals("https://shop.example/start", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void publicKeyIsStoredWithoutPemLines() throws Exception {
        LauncherActivity launcher = launch(new Intent(Intent.ACTION_MAIN));
        launcher.fetchPublicKey();
        String stored = "";
        for (int i = 0; i < 100 && stored.isEmpty(); i++) {
            Thread.sleep(50);
            idle(10);
            stored = PreferenceUtils.getPrefString(app, "GwkeyPref", "publickey", "");
        }
        String key = DesUtil.decryptDES(stored, KEY);
        assertTrue(key, !key.contains("PUBLIC KEY") && key.contains("MIIBIjAN"));
    }
}
