package com.bellavio.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.YJGAdvertBean;
import com.bellavio.library.manager.SimpleRequestList;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.SkuUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.StubServer;

/** The city's start page advert is fetched and kept, picture and all, for the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibraryApplication.class)
public class StartAdvertTest {

    @Test
    public void advertAndItsPictureAreKept() throws Exception {
        StubServer server = StubServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleRequestList.getAdvertData(activity, "440300");
        String kept = "";
        for (int i = 0; i < 300 && TextUtils.isEmpty(kept); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            kept = PreferenceUtils.getPrefString(activity, "GwkeyPref", "Start-page-ads", "");
        }
        YJGAdvertBean advert = SkuUtils.gson.fromJson(kept, YJGAdvertBean.class);
        File picture = new File(activity.getExternalFilesDir(null), advert.getContent().getPictures());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/responses/ad/start_page.png.json")),
                Files.readAllBytes(picture.toPath()));
        List<StubServer.Request> sent = server.received("sku/getAdvert");
        String body = sent.get(sent.size() - 1).body;
        assertTrue(body, body.contains("\"code\":\"001\"") && body.contains("\"cityID\":\"440300\""));
    }
}
