/* Stand-in for the APM agent (com.networkbench.agent.impl), which Maven Central does not serve: its instrumentation calls pass straight through to the platform or library call they wrap. */
package com.networkbench.agent.impl.api.v2;

import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/** Implemented by classes that hold a trace unit handed in by the agent. */
public interface TraceFieldInterface {
    default void _nbs_setTrace(NBSTraceUnit trace) {
    }
}
