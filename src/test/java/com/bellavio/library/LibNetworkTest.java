package com.bellavio.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.StoreInfo;
import com.bellavio.library.bean.requestjsonbean.ShopInfoPar;
import com.bellavio.library.manager.HttpManager;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.net.base.BaseHttpCallback;
import com.bellavio.library.net.data.HttpConfig;
import com.bellavio.library.net.factory.HttpFactory;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.StubServer;

/** The library's HTTP clients send the request and hand the caller the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibraryApplication.class)
public class LibNetworkTest {

    @Test
    public void httpFactoryPostsTheFormAndHandsOnTheBody() throws Exception {
        StubServer server = StubServer.start();
        Map<String, String> form = new HashMap<>();
        form.put("salesOutletUID", "S 1");
        final List<String> answers = new ArrayList<>();
        HttpFactory.getHttp().requestParameter(HttpConfig.resolve("https://api.payment.example/sku/getStoreInfo"), form,
                new BaseHttpCallback<String>() {
                    @Override
                    public void onNext(String s) {
                        answers.add(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        answers.add("error " + e);
                    }
                });
        String expected = new String(Files.readAllBytes(Paths.get("stubs/server/responses/sku/getStoreInfo.json")), "UTF-8").trim();
        assertEquals(expected, answers.get(0));
        List<StubServer.Request> sent = server.received("sku/getStoreInfo");
        assertEquals("salesOutletUID=S+1", sent.get(sent.size() - 1).body);
    }

    @Test
    public void skuServiceSendsTheStoreQueryAndParsesTheStore() throws Exception {
        StubServer server = StubServer.start();
        ShopInfoPar par = new ShopInfoPar();
        par.setSalesOutletUID("S1001");
        final List<SkuBaseResponse<StoreInfo>> answers = new ArrayList<>();
        HttpManager.getInstance().getStoreInfo(par, answers::add);
        awaitMain(answers);
        StoreInfo store = answers.get(0).getResData();
        assertEquals("M1001", store.getMerchantUniqueID());
        assertEquals(320.5, store.getDistance(), 0.001);
        List<StubServer.Request> sent = server.received("sku/getStoreInfo");
        assertTrue(sent.get(sent.size() - 1).body.contains("\"salesOutletUID\":\"S1001\""));
    }

    @Test
    public void unreachableBackendGivesTheCallerTheNetworkErrorAnswer() throws Exception {
        StubServer.start();
        String backend = System.getProperty("yjg.backend");
        System.setProperty("yjg.backend", "http://127.0.0.1:1");
        SkuRetrofitManage.setSkuUrl(SkuRetrofitManage.BASE_URL);
        try {
            final List<SkuBaseResponse<Boolean>> answers = new ArrayList<>();
            HttpManager.getInstance().isAllow("S1001", answers::add);
            awaitMain(answers);
            assertEquals(0, answers.get(0).getIsSuccess());
            assertEquals("-1", answers.get(0).getCode());
        } finally {
            System.setProperty("yjg.backend", backend);
            SkuRetrofitManage.setSkuUrl(SkuRetrofitManage.BASE_URL);
        }
    }

    private static void awaitMain(List<?> list) throws InterruptedException {
        for (int i = 0; i < 300 && list.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
