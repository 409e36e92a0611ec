package com.networkbench.agent.impl.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.networkbench.agent.impl.socket.WrappedSocketException;
import com.or.LoopbackServer;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttp3InterceptorTest {

    /** Clients built through the agent send the library-type header; a wrapped socket error reaches the caller unwrapped. */
    @Test
    public void addsLibTypeHeaderAndUnwrapsSocketErrors() throws Exception {
        try (LoopbackServer server = new LoopbackServer("{}".getBytes())) {
            OkHttpClient client = NBSOkHttp3Instrumentation.builderInit().build();
            Response response = client.newCall(new Request.Builder().url(server.url("/sku/list")).build()).execute();
            assertEquals("{}", response.body().string());
            String header = server.headers.get(0).getFirst("X-Tingyun-Lib-Type-N-ST");
            assertTrue(header, header.matches("2;\\d{13}"));
        }

        final SocketTimeoutException timeout = new SocketTimeoutException("read timed out");
        OkHttpClient failing = NBSOkHttp3Instrumentation.builderInit().addInterceptor(new Interceptor() {
            public Response intercept(Chain chain) throws IOException {
                throw new WrappedSocketException(timeout);
            }
        }).build();
        try {
            failing.newCall(new Request.Builder().url("http://127.0.0.1:9/").build()).execute();
            fail();
        } catch (IOException e) {
            assertSame(timeout, e);
        }
    }
}
