/* Stand-in for the APM agent (com.networkbench.agent.impl), which Maven Central does not serve: its instrumentation calls pass straight through to the platform or library call they wrap. */
package com.networkbench.agent.impl.instrumentation;

import com.networkbench.agent.impl.util.HeaderFilter;

/** Fills a transaction state; nothing is sent anywhere. */
public final class NBSTransactionStateUtil {
    private static final String[] FILTERED_HEADERS = {"Content-Type", "User-Agent"};

    private NBSTransactionStateUtil() {
    }

    public static void setRequestMethod(NBSTransactionState state, String method) {
        state.setRequestMethod(method);
    }

    public static void processException(NBSTransactionState state, String url, HeaderFilter filter, Exception e) {
        state.setUrl(url);
        if (filter != null) {
            state.setRequestHeaders(filter.getFilterHeader(FILTERED_HEADERS));
        }
        state.setError(e);
    }
}
