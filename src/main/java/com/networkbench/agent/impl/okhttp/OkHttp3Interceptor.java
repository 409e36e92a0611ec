/*
 * Intercepts every OkHttp call to record its host, adds tracing headers and passes the request on
 * down the chain. If adding the headers fails, the error is logged and the original request goes
 * out unchanged. If the call throws an IOException, the failure is reported through a fresh
 * transaction state. A WrappedSocketException is then unwrapped so the caller gets the inner
 * exception; any other exception is rethrown as is.
 */
package com.networkbench.agent.impl.okhttp;

import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.harvest.HttpLibType;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.instrumentation.NBSTransactionStateUtil;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.AgentLoggerFactory;
import com.networkbench.agent.impl.socket.WrappedSocketException;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.HostTracker;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttp3Interceptor implements Interceptor {
    private static final AgentLogger logger = AgentLoggerFactory.getLogger();

    public OkHttp3Interceptor() {
        Log.d("TingYun", "OkHttpInstrumentation3 - wrapping Instructor");
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // A host-tracking failure is only logged, so it never blocks the request.
        try {
            HostTracker.addHost(request.url().url().getHost());
        } catch (Exception e) {
            logger.error("error NBSOkHttp3Interceptor_ intercept:" + e.getMessage());
        }
        // This state is only filled in on the failure path.
        NBSTransactionState state = new NBSTransactionState();
        state.setHttpLibType(HttpLibType.OkHttp);
        if (request != null) {
            try {
                // On exception the assignment is skipped and the original request is sent.
                request = addCrossProcessHeader(request);
            } catch (Exception e) {
                logger.error("okhttp3.0 -> setCrossProcessHeader occur an error", e);
            }
        }
        try {
            Response response = chain.proceed(request);
            return response;
        } catch (IOException e) {
            reportHttpError(state, e, request);
            if (e instanceof WrappedSocketException && e != null) {
                WrappedSocketException socketException = (WrappedSocketException) e;
                throw socketException.getWrappedException();
            }
            throw e;
        }
    }

    /**
     * Tags the state with the library type and request method, then hands the URL, a header filter
     * over this request and the exception to the shared exception processing.
     */
    public void reportHttpError(NBSTransactionState state, IOException e, Request request) {
        logger.error("okhttp3.0 ->httpError");
        state.setHttpLibType(HttpLibType.OkHttp);
        NBSTransactionStateUtil.setRequestMethod(state, request.method());
        NBSTransactionStateUtil.processException(state, request.url().toString(), new OkHttpHeaderFilter(request), e);
    }

    /**
     * Builds a copy of the request with extra headers. The encoded ID header is added only when a
     * non-empty cross-process ID exists and cross-process tracing is enabled. The library-type
     * header is always added.
     */
    private Request addCrossProcessHeader(Request originalRequest) {
        Request request = originalRequest;
        if (request != null) {
            Request.Builder builder = request.newBuilder();
            String xtID = AgentConfig.getInstance().getCrossProcessId();
            if (!TextUtils.isEmpty(xtID)) {
                if (AgentConfig.getInstance().isCrossProcessEnabled()) {
                    builder.addHeader("X-Tingyun-Id", AgentConfig.encodeId(xtID, AgentConfig.getEncodeKey()));
                }
            }
            // The value is the OkHttp enum ordinal, a semicolon, then the send time in
            // milliseconds; addHeader appends, so any existing header of that name is kept.
            builder.addHeader("X-Tingyun-Lib-Type-N-ST", String.valueOf(HttpLibType.OkHttp.ordinal()) + ";" + System.currentTimeMillis());
            request = builder.build();
        }

        return request;
    }
}
