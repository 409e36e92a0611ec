package com.dratetix.yjg.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dratetix.yjg.net.base.BaseResultData;
import com.dratetix.yjg.net.exception.ResultException;
import com.dratetix.yjg.net.manager.HttpManager;
import com.dratetix.yjg.net.util.ApiCallback;
import com.dratetix.yjg.net.util.HttpResultFunc;
import com.dratetix.yjg.net.util.JsonResponseBodyConverter;
import com.dratetix.yjg.net.util.SubscriberCallBack;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import rx.Observable;
import stub.StubServer;

/** The token service's form posts reach the backend, and its answers are told apart by result code. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void formPostGoesToTheBackendAndItsAnswerIsRead() throws Exception {
        StubServer server = StubServer.start();
        Map<String, String> form = new LinkedHashMap<>();
        form.put("token", "t-1");
        form.put("name", "张 三&");

        String body = HttpManager.HttpURLConnectionPost("http://service-one.example/token/CheckToken", form);

        List<StubServer.Request> sent = server.received("token/CheckToken");
        assertEquals(1, sent.size());
        assertEquals("POST", sent.get(0).method);
        assertEquals("token=t-1&name=%E5%BC%A0+%E4%B8%89%26", sent.get(0).body);
        BaseResultData data = new BaseResultData(body);
        assertEquals("1", data.getResultCode());
        assertEquals("t-2", ((JSONObject) data.getResultData()).getString("token"));
    }

    @Test
    public void failureCodesBecomeResultExceptionsForTheCallback() throws Exception {
        String failed = "{\"Response\":{\"resultCode\":\"12\",\"resultDesc\":\"token expired\"}}";
        try {
            new JsonResponseBodyConverter<JSONObject>().convert(ResponseBody.create(MediaType.parse("application/json"), failed));
            fail();
        } catch (ResultException e) {
            assertEquals(12, e.getErrCode());
        }
        final List<String> seen = new ArrayList<>();
        Observable.just(new JSONObject("{\"Response\":{\"resultCode\":\"0\",\"resultDesc\":\"no such user\"}}"))
                .map(new HttpResultFunc())
                .subscribe(new SubscriberCallBack<JSONObject>(new ApiCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        seen.add("success");
                    }

                    @Override
                    public void onFailure(int tag, String msg) {
                        seen.add(tag + ":" + msg);
                    }

                    @Override
                    public void onCompleted() {
                        seen.add("done");
                    }
                }));
        assertEquals("[0:no such user, done]", seen.toString());
        assertTrue(new JsonResponseBodyConverter<JSONObject>().convert(ResponseBody.create(MediaType.parse("application/json"),
                "{\"Response\":{\"resultCode\":\"1\"}}")) instanceof JSONObject);
    }
}
