/* Stand-in for the APM agent (com.networkbench.agent.impl), which Maven Central does not serve: its instrumentation calls pass straight through to the platform or library call they wrap. */
package com.networkbench.agent.impl.instrumentation;

/** Start of a traced lifecycle method; nothing is recorded. */
public final class NBSTraceEngine {
    private NBSTraceEngine() {
    }

    public static void startTracing(String name) {
    }
}
