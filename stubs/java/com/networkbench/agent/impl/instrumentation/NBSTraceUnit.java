/* Stand-in for the APM agent (com.networkbench.agent.impl), which Maven Central does not serve: its instrumentation calls pass straight through to the platform or library call they wrap. */
package com.networkbench.agent.impl.instrumentation;

/** One traced unit of work; carries the traced name. */
public class NBSTraceUnit {
    public String name;

    public NBSTraceUnit() {
    }

    public NBSTraceUnit(String name) {
        this.name = name;
    }
}
