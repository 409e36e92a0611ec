/* Stand-in for the APM agent (com.networkbench.agent.impl), which Maven Central does not serve: its instrumentation calls pass straight through to the platform or library call they wrap. */
package com.networkbench.agent.impl.logging;

public final class AgentLoggerFactory {
    private static final AgentLogger LOGGER = new AgentLogger();

    private AgentLoggerFactory() {
    }

    public static AgentLogger getLogger() {
        return LOGGER;
    }
}
