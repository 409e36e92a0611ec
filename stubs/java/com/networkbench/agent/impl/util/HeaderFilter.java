/* Stand-in for the APM agent (com.networkbench.agent.impl), which Maven Central does not serve: its instrumentation calls pass straight through to the platform or library call they wrap. */
package com.networkbench.agent.impl.util;

/** Gives the listed request headers as name=value pairs. */
public interface HeaderFilter {
    String getFilterHeader(String[] filter);
}
