/* Stand-in for the APM agent (com.networkbench.agent.impl), which Maven Central does not serve: its instrumentation calls pass straight through to the platform or library call they wrap. */
package com.networkbench.agent.impl.instrumentation;

import com.networkbench.agent.impl.okhttp.OkHttp3Interceptor;

import okhttp3.OkHttpClient;

public final class NBSOkHttp3Instrumentation {
    private NBSOkHttp3Instrumentation() {
    }

    /** A new OkHttp builder carrying the agent's interceptor. */
    public static OkHttpClient.Builder builderInit() {
        return new OkHttpClient.Builder().addInterceptor(new OkHttp3Interceptor());
    }
}
